/*
 * Serves the Axis SOAP announcement interface by forwarding each call to the announcement EJB.
 * Every public method first obtains the remote interface through getAnnouncementService, then
 * calls the method of the same name on it with the caller's session. Calls that carry announcement
 * value objects convert them with SOAPConversionUtils. Incoming Axis objects become SDK objects
 * before create, update and delete, and SDK results become Axis objects on the way back from the
 * two get-announcement reads. Id-based calls, permission checks and version queries pass their
 * arguments and results through unchanged, and exceptions thrown by the EJB propagate to the
 * caller.
 */
package com.ixmeren.platform.sdk.announcement.adapters.axis;

import com.ixmeren.platform.framework.ejb.EJBHomeFactory;
import com.ixmeren.platform.framework.jndi.jndiUtils;
import com.ixmeren.platform.sdk.announcement.AnnouncementHome;
import com.ixmeren.platform.sdk.announcement.AnnouncementRemote;
import com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;
import com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementService;
import com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * Axis-facing announcement service that delegates to the announcement EJB.
 */
public class AnnouncementServiceImpl implements AnnouncementService {
  private static final Logger log = Logger.getLogger("VistaSDK");

  public long[] getAnnouncementsByLcId(SessionVO session,
                                       long lCId) throws
      RemoteException,
      AnnouncementException {
    // The SDK interface must be fully qualified because the simple name AnnouncementService here
    // refers to the imported Axis interface. The AnnouncementRemote returned by
    // getAnnouncementService must be a subtype of the SDK interface for this assignment to
    // compile.
    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    // The array of announcement ids comes straight back from the EJB with no conversion, and the
    // same holds for the other id-returning methods below.
    return annSvc.getAnnouncementsByLcId(session, lCId);
  }

  public long[] getAnnouncementsBySourcedID(SessionVO session,
                                            SourcedIDVO iMSId) throws
      RemoteException,
      AnnouncementException {
    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    return annSvc.getAnnouncementsBySourcedID(session, iMSId);
  }

  /**
   * getAnnouncement
   *
   * @param session SessionVO
   * @param aId long
   * @return AnnouncementVO
   * @throws AnnouncementException
   * @throws RemoteException
   */
  public AnnouncementVO getAnnouncement(SessionVO session,
                                        long aId
      ) throws AnnouncementException,
               RemoteException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    com.ixmeren.platform.sdk.announcement.AnnouncementVO avo = annSvc.getAnnouncement(session, aId);
    // The EJB returns the SDK value object, which must be converted into the Axis type declared in
    // this method's signature before it is returned.
    return SOAPConversionUtils.converttoaxisannouncementVO(avo);
  }

  /**
   * getAnnouncements
   *
   * @param session SessionVO
   * @param aIds long[]
   * @return AnnouncementVO[]
   * @throws AnnouncementException
   * @throws RemoteException
   */

  public AnnouncementVO[] getAnnouncements(SessionVO session,
                                           long[] aIds
      ) throws AnnouncementException,
               RemoteException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    // convert is overloaded on array type. Here it maps the SDK result array to Axis objects,
    // while the batch write methods below use it in the opposite direction.
    return SOAPConversionUtils.convert(annSvc.
                                       getAnnouncements(session, aIds));

  }

  /**
   * Creates only one announcement.
   *
   * @param session SessionVO
   * @param aVo AnnouncementVO
   * @throws AnnouncementException
   * @throws RemoteException
   */
  public long createAnnouncement(SessionVO session,
                                 AnnouncementVO aVo
      ) throws AnnouncementException,
               RemoteException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    // Conversion runs before the remote call, so the EJB only receives SDK value objects. The new
    // announcement's id is returned as the EJB reports it.
    return annSvc.createAnnouncement(session, SOAPConversionUtils.converttosdkannouncementvo(aVo));
  }

  public long[] createAnnouncements(SessionVO session,
                                    AnnouncementVO[] aVos) throws
      AnnouncementException, RemoteException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    // The whole Axis array is converted in one step and handed to the EJB as a single batch call,
    // not one call per announcement.
    return annSvc.createAnnouncements(session,
                                      SOAPConversionUtils.convert(aVos));
  }

  /**
   * Updates only one announcement
   *
   * @param session SessionVO
   * @param aVo AnnouncementVO
   * @throws AnnouncementException
   * @throws RemoteException
   */
  public void updateAnnouncement(SessionVO session,
                                 AnnouncementVO aVo
      ) throws AnnouncementException,
               RemoteException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    annSvc.updateAnnouncement(session, SOAPConversionUtils.converttosdkannouncementvo(aVo));
  }

  public void updateAnnouncements(SessionVO session,
                                  AnnouncementVO[] aVos) throws
      AnnouncementException, RemoteException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    annSvc.updateAnnouncements(session, SOAPConversionUtils.convert(aVos));
  }

  /**
   * Deletes only one announcement
   *
   * @param session SessionVO
   * @param aVo AnnouncementVO
   * @throws AnnouncementException
   * @throws RemoteException
   */
  public void deleteAnnouncement(SessionVO session,
                                 AnnouncementVO aVo
      ) throws AnnouncementException,
               RemoteException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    // Deletion takes a full value object rather than an id, so the Axis object is converted the
    // same way as for updates.
    annSvc.deleteAnnouncement(session, SOAPConversionUtils.converttosdkannouncementvo(aVo));
  }

  public void deleteAnnouncements(SessionVO session,
                                  AnnouncementVO[] aVos) throws
     AnnouncementException, RemoteException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    annSvc.deleteAnnouncements(session, SOAPConversionUtils.convert(aVos));

  }

  public long[] getNewAnnouncementsByLcId(SessionVO session,
                                          long lCId) throws
      RemoteException,
      AnnouncementException {
    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    return annSvc.getNewAnnouncementsByLcId(session, lCId);
  }

  public long[] getNewAnnouncementsBySourcedID(SessionVO session,
                                               SourcedIDVO iMSId) throws
      RemoteException,
      AnnouncementException {
    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    return annSvc.getNewAnnouncementsBySourcedID(session, iMSId);
  }

  public void markAnnouncementAsRead(SessionVO session,
                                     long aId) throws
      RemoteException, AnnouncementException {
    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    // Marking as read is done by the EJB for the user in the given session; nothing is converted
    // or checked here.
    annSvc.markAnnouncementAsRead(session, aId);
  }

  public void markAnnouncementsAsRead(SessionVO session,
                                      long[] aIds) throws
      RemoteException, AnnouncementException {
    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    annSvc.markAnnouncementsAsRead(session, aIds);
  }

  public boolean isOwner(SessionVO session,
                         long aId) throws
      RemoteException, AnnouncementException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    // The ownership, update and delete checks are answered entirely by the EJB for the given
    // session and announcement id.
    return annSvc.isOwner(session, aId);
  }

  public boolean isUpdatable(SessionVO session,
                             long aId) throws
      RemoteException, AnnouncementException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    return annSvc.isUpdatable(session, aId);
  }

  public boolean isDeletable(SessionVO session,
                             long aId) throws
      RemoteException, AnnouncementException {

    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    return annSvc.isDeletable(session, aId);
  }

  public String getReleaseVersion() throws
      RemoteException {
    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    // Version queries also go through the EJB lookup rather than being answered locally.
    return annSvc.getReleaseVersion();
  }

  public boolean isCompatibleWith(String version) throws
      RemoteException {
    com.ixmeren.platform.sdk.announcement.AnnouncementService annSvc = getAnnouncementService();
    return annSvc.isCompatibleWith(version);
  }

  /**
   * Resolves the announcement EJB each time it is called. jndiUtils builds the JNDI name for
   * "AnnouncementService", and EJBHomeFactory uses the home and remote classes to produce the
   * remote interface. No reference is kept in this class, so every public method repeats this step
   * on each call.
   */
  private AnnouncementRemote getAnnouncementService() {

    // The result is cast to AnnouncementRemote, so an object of another type bound at that JNDI
    // name would surface here as a ClassCastException.
    AnnouncementRemote remote = (AnnouncementRemote) EJBHomeFactory.getFactory().
        getInterface(jndiUtils.getJNDIURL("AnnouncementService"),
                     AnnouncementHome.class,
                     AnnouncementRemote.class);

    return remote;
  }

}
