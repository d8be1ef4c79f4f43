/*
 * Exercises the announcement web service from the command line. doIt logs in through the context
 * service and picks the user's first learning context. It then creates, reads, updates, marks read
 * and deletes announcements, first one at a time and then in a batch, and queries announcements by
 * context and by sourced id. Every remote call uses the session returned by login, and the finally
 * block logs out whether or not the calls succeed; main prints any exception that escapes.
 */
package com.ixmeren.platform.sdk.test;

import com.ixmeren.platform.sdk.announcement.AnnouncementVO;
import com.ixmeren.platform.sdk.announcement.client.AnnouncementSDK;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

import java.net.URL;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Command-line test client for the Announcement SDK web service.
 */
public class TestAnnouncementSDK {

	/**
	 * These eight fields hold the command-line arguments in the order given, and doIt sets them
	 * before any remote call.
	 */
	private String host;
	private String port;
	private String glcid;
	private String user;
	private String pwd;
	private String ims_source;
	private String ims_id;
	private String originID;

	Logger log = Logger.getLogger("TestAnnouncementSDK");
	


public void doIt(String[] args) throws Exception {

	// With fewer than eight arguments the usage line is printed and the JVM exits with status 1
	// before any network call.
	if (args == null || args.length < 8)
	{
		System.err.println("Usage: TestAnnouncementSDK <host> <port> <glcid> <user> <pwd> <target and origin source> <target sourced id> <origin sourced Id");
      System.exit(1);
	}

	host = args[0];
	port = args[1];
	glcid = args[2];
	user = args[3];
	pwd = args[4];
	ims_source = args[5];
	ims_id = args[6];
	originID = args[7];

	System.out.println("*************** trying to log in...");
	// Role codes set as targeted roles on every announcement created below.
	String[] nroles = {"SDES", "SINS", "STEA", "SSTU", "SAUD"};	
	// Base service address built from host and port; each endpoint is formed by appending a
	// service name to it.
	String soapSvrUrl = "http://" + host + ":" + port + "/ixmeren/axis/";
	ContextSDK ctxt = new ContextSDK(new URL(soapSvrUrl + "Context"));
	// Login happens before the try, so a failed login throws without reaching logout.
	SessionVO session = ctxt.login(user, pwd, glcid);
	try {
		long[] contextIds = null;
		try {
			// A failure here is rethrown as a RuntimeException naming the cause, and the finally
			// block still logs out.
			contextIds = ctxt.getLearningContextIDs(session);
		} catch (Exception e) {
			throw new RuntimeException("The specified user is not enrolled into any section:" + e);
		}
		if (contextIds == null || contextIds.length == 0) {
		
			throw new RuntimeException("The specified user is not enrolled into any LC.");
		}

		// Only the first context is used, for the later by-context queries.
		long lcID = contextIds[0]; 
	  
	  	
		System.out.println("***************  Start web service call  ****************");
	
		AnnouncementSDK aservice = new AnnouncementSDK(new URL(soapSvrUrl + "Announcement"));

		System.out.println("Release Version is " + aservice.getReleaseVersion());
		System.out.println("SDK Client Version is " + aservice.getSDKClientVersion());
		System.out.println("Is Release Version compatible = " + aservice.isCompatibleWith(aservice.getReleaseVersion()));
	
		System.out.println("Creating Single Announcement...");
		// srcVo names the announcement target from the shared source and the target id;
		// originSrcVo below uses the same source with the origin id.
		SourcedIDVO srcVo = new SourcedIDVO();
		srcVo.setSource(ims_source.trim());
		srcVo.setMyID(ims_id.trim());
		SourcedIDVO [] targetSrcVos = new SourcedIDVO[1];
		targetSrcVos[0] = srcVo;

		AnnouncementVO newAnnVo = new AnnouncementVO();
		newAnnVo.setTitle("TestAnnouncement");
		newAnnVo.setMessage("This is just to test for client");
		newAnnVo.setTargetedRoles(nroles);		
		newAnnVo.setPopup(false);
		newAnnVo.setMessageHTML(false);
		// The announcement runs from now until one hour later.
		newAnnVo.setStartDate(Calendar.getInstance());
		Calendar later = Calendar.getInstance();
		later.add(Calendar.HOUR, 1);
		newAnnVo.setEndDate(later);

		SourcedIDVO originSrcVo = new SourcedIDVO();
		originSrcVo.setSource(ims_source.trim());
		originSrcVo.setMyID(originID.trim());
		
		newAnnVo.setOriginSourcedId(originSrcVo);
		newAnnVo.setTargetSourcedIds(targetSrcVos);


			// Any exception in the single create, update and delete cycle is caught and ignored,
			// so the run goes on to the batch section.
			try {
				long _nl = aservice.createAnnouncement(session, newAnnVo);
		
				AnnouncementVO av = null;

				// A returned id of 0 skips the read, update, mark-read and delete steps.
				if(_nl != 0){			
					System.out.print("Created Announcement Id = " + _nl);
					av = aservice.getAnnouncement(session, _nl);
					System.out.println(" and Title = " + av.getTitle());
				
					System.out.println("Updating Announcement...");
					System.out.println("Old Title = " + av.getTitle());
					av.setTitle(av.getTitle() + " - New Updated Title");
					aservice.updateAnnouncement(session, av);
					
					// Reads the announcement again by the id held in the fetched object to print
					// the title stored after the update.
					long ai = av.getAnnouncementId();
					AnnouncementVO updated_av = aservice.getAnnouncement(session, ai);
					System.out.println("Updated Title = " + updated_av.getTitle());
				
					aservice.markAnnouncementAsRead(session, _nl);
					aservice.deleteAnnouncement(session, av);

					System.out.println("Announcement deleted : ID = " + _nl);
				}				
			} catch (Exception e) {

			}
				
		System.out.println("Creating Multiple Announcements...");
		
		// Three announcements, built like the single one and titled 1 to 3, share the same origin,
		// targets and roles.
		AnnouncementVO [] createNewAnnouncement = new AnnouncementVO[3];
		for(int i = 0; i < 3; ++i){
			AnnouncementVO newManyAnnVo = new AnnouncementVO();
			newManyAnnVo.setTitle("Announcement " + (i+1));
			newManyAnnVo.setMessage("Announcement Message " + (i+1));
			newManyAnnVo.setPopup(false);
			newManyAnnVo.setMessageHTML(false);
			newManyAnnVo.setStartDate(Calendar.getInstance());
			Calendar mLater = Calendar.getInstance();
			mLater.add(Calendar.HOUR, 1);
			newManyAnnVo.setEndDate(mLater);
			newManyAnnVo.setOriginSourcedId(originSrcVo);
			newManyAnnVo.setTargetSourcedIds(targetSrcVos);
			newManyAnnVo.setTargetedRoles(nroles);

			createNewAnnouncement[i] = newManyAnnVo;
		}
		try {
			long [] nl = aservice.createAnnouncements(session, createNewAnnouncement);				
		
			// An empty id array prints a message; otherwise each id is read back, and then the
			// whole batch is fetched and deleted in one call each.
			if(nl.length == 0)
				System.out.println("Announcements couldn't created !!!");
			else {
				for(int i = 0; i < nl.length; ++i){
					System.out.print("Created Announcement Id = " + nl[i]);
					AnnouncementVO avo = aservice.getAnnouncement(session, nl[i]);
					System.out.println(" and Title = " + avo.getTitle());
				}

				System.out.println("Deleting Announcements...");
				AnnouncementVO [] aVos = aservice.getAnnouncements(session, nl);
				aservice.deleteAnnouncements(session, aVos);
			}
		} catch (Exception e) {

		}

		System.out.println("Using Lcid = " + lcID);
		// Ids of the announcements in the first context; an empty result ends the run with a
		// RuntimeException, after which the finally block logs out.
		long[] announcementIds = aservice.getAnnouncementsByLcId(session, lcID);
		System.out.println(" Total Announcements by lcid = " + announcementIds.length);
		if (announcementIds == null || announcementIds.length == 0) {
			throw new RuntimeException("There is no Announcement.");
		} 
		for(int i = 0; i < announcementIds.length; ++i){
			long avo = announcementIds[i];
			System.out.println("ID = " + avo);
		}

		// The query for new announcements by context runs only after every id from the previous
		// query was marked read.
		aservice.markAnnouncementsAsRead(session, announcementIds);

		long[] newAnnouncementIds = aservice.getNewAnnouncementsByLcId(session, lcID);
		System.out.println(" Total New Announcements by lcid = " + newAnnouncementIds.length);
		if (newAnnouncementIds != null || newAnnouncementIds.length > 0) {
			for(int i = 0; i < newAnnouncementIds.length; ++i){
				long avo = newAnnouncementIds[i];
				System.out.println("ID = " + avo);
			}
		} 

		
		System.out.println("Get Announcements...");
		AnnouncementVO [] annVos = aservice.getAnnouncements(session, announcementIds);
		if (annVos == null || annVos.length == 0) {
			throw new RuntimeException("There is no Announcement.");
		} else {
			for(int i = 0; i < annVos.length; ++i){
				AnnouncementVO avo = annVos[i];
				System.out.println("Title = " + avo.getTitle() + "  ID = " + avo.getAnnouncementId() + 
								   "  Start date = " + avo.getStartDate().getTime() + 
								   "  roles = " + avo.getTargetedRoles().length);
			}
		} 
		
		// The first id from the context query is used for the single read, the ownership and
		// permission checks and the update below.
		System.out.print("Get Announcement of id = " + announcementIds[0]);
		AnnouncementVO announcementVo = aservice.getAnnouncement(session, announcementIds[0]);
		System.out.println(" and Title = " + announcementVo.getTitle());

		boolean isOwner = aservice.isOwner(session, announcementIds[0]);
		
		System.out.println("isOwner of announcementId = " + announcementIds[0] + " is = " + isOwner);

		System.out.print("isCanUpdate of announcementId = " + announcementIds[0]);
		boolean isCanUpdate = aservice.isUpdatable(session, announcementIds[0]);
		System.out.println(" is = " + isCanUpdate);

		System.out.print("isCanDelete of announcementId = " + announcementIds[0]);
		boolean isCanDelete = aservice.isDeletable(session, announcementIds[0]);
		System.out.println(" is = " + isCanDelete);


		System.out.println("Updating Announcements...");
		System.out.println("Old Title = " + announcementVo.getTitle());
		announcementVo.setTitle("Updated Title");
		AnnouncementVO [] annVos1 = new AnnouncementVO[1];
		annVos1[0] = announcementVo;

		// An exception from the batch update is caught and ignored; the read that follows prints
		// whatever title the server returns.
		try {
			aservice.updateAnnouncements(session, annVos1);
		} catch (Exception e) {

		}
		long aid = announcementVo.getAnnouncementId();
		AnnouncementVO updatedAVo = aservice.getAnnouncement(session, aid);
		System.out.println("Updated Title = " + updatedAVo.getTitle());

		System.out.println("Get Announcements by SourcedID...");
		long [] announcementsBySourcedID = aservice.getAnnouncementsBySourcedID(session, srcVo);
		System.out.println("Total Announcement by SourcedID = " + announcementsBySourcedID.length);
		if (announcementsBySourcedID != null || announcementsBySourcedID.length > 0) {
			for(int i = 0; i < announcementsBySourcedID.length; ++i){
				System.out.println("Announcement Id By SourcedID = " + announcementsBySourcedID[i]);
			}
		} 

		System.out.println("Get new Announcements by SourcedID...");
		// A new SourcedIDVO with the same source and target id as srcVo.
		SourcedIDVO newSvo = new SourcedIDVO();
		newSvo.setSource(ims_source.trim());
		newSvo.setMyID(ims_id.trim());
		long [] newAnnouncementsBySourcedID = aservice.getNewAnnouncementsBySourcedID(session, newSvo);
		System.out.println("Total New Announcement by SourcedID = " + newAnnouncementsBySourcedID.length);
		if (newAnnouncementsBySourcedID != null && newAnnouncementsBySourcedID.length > 0) {
			for(int i = 0; i < newAnnouncementsBySourcedID.length; ++i){
				System.out.println("New Announcement Id By SourcedID = " + newAnnouncementsBySourcedID[i]);
			}
		} 
		
	} 
	finally {
		ctxt.logout(session);
	}
}

	/**
	 * Exceptions from doIt, including the RuntimeExceptions thrown there, are printed with class,
	 * message and stack trace instead of being passed on.
	 */
	public static void main(String[] args) {

		try {
			TestAnnouncementSDK test = new TestAnnouncementSDK();
			test.doIt(args);
		} catch (Exception e) {
			System.out.println("Class:" + e.getClass() + " Message:" + e.getMessage());
			e.printStackTrace();
		}
	}
}
