/*
 * Client-side gradebook facade. Each constructor asks GradeBookSDKFactory for a GradeBookService
 * and keeps it as the single delegate: an EJB remote found with default settings, an EJB remote
 * found with a given context factory and provider URL, or an Axis SOAP adapter for an endpoint.
 * Every method except getSDKClientVersion forwards its arguments, in the order received, to that
 * delegate and returns its result as is, so return values and exceptions come straight from the
 * chosen transport. Only getSDKClientVersion works locally, reading a version from the manifest of
 * the archive this class was loaded from.
 */
package com.ixmeren.platform.sdk.gradebook.client;

import com.ixmeren.platform.framework.util.version.ClientVersion;
import com.ixmeren.platform.framework.util.version.ManifestUtil;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;
import com.ixmeren.platform.sdk.gradebook.ColumnValue;
import com.ixmeren.platform.sdk.gradebook.GradeBookService;
import com.ixmeren.platform.sdk.gradebook.MemberAttrDisplayValueVO;
import com.ixmeren.platform.sdk.gradebook.MemberAttrValueVO;
import com.ixmeren.platform.sdk.gradebook.SectionColumnVO;
import com.ixmeren.platform.sdk.gradebook.exceptions.MemberGradeBookException;

import java.net.URL;
import java.rmi.RemoteException;

/**
* GradeBookSDK Facade which forwards every call
* to a GradeBookService reached either in EJB mode
* or in SOAP mode.
* <p>
* The constructor GradeBookSDK(URL url)
* can be used to force SOAP mode.
*/

public class GradeBookSDK
	implements GradeBookService, ClientVersion
{
	/**
	 * Assigned only in the constructors and never changed later, so every call on one instance
	 * uses the same transport; if the factory throws, no instance is created.
	 */
	private GradeBookService remoteIF;
	/**
	* Creates new instance of the remote interface
	* using the default EJB lookup.
	*/
	public GradeBookSDK()
		throws RemoteException
	{
		// Here the factory calls its EJB helper with false and two nulls instead of
		// caller-supplied lookup settings; a RemoteException from the lookup propagates out of
		// this constructor.
		remoteIF = GradeBookSDKFactory.getEJBInstance();
	}
	
	/**
	* Creates new instance of the remote interface
	* using the given EJB lookup settings.
	* @param initCtxFactory String
	* @param providerURL String
	*/
	public GradeBookSDK(String initCtxFactory, String providerURL)
		throws RemoteException
	{
		// Both strings reach the EJB helper unchecked; checked lookup failures other than
		// RemoteException come back wrapped in a RuntimeException.
		remoteIF = GradeBookSDKFactory.getEJBInstance(initCtxFactory, providerURL);

	}
	
	/**
	* Constructor to force use of
	* Apache Axis proxy to connect
	* to the GradeBook Services
	* @param endpoint URL
	*/
	public GradeBookSDK(URL endpoint)
		throws RemoteException
	{
		// No lookup happens here: the factory builds a new Axis adapter around the URL, so each
		// SDK created this way owns its own adapter.
		remoteIF = GradeBookSDKFactory.getSOAPInstance(endpoint);
	}

	public SectionColumnVO createColumn(SessionVO sdkSession, long sectionId, SectionColumnVO columnVO) throws RemoteException, MemberGradeBookException {
		return (remoteIF.createColumn(sdkSession, sectionId, columnVO));
	}
	
	public void deleteColumn(SessionVO sdkSession, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
		remoteIF.deleteColumn(sdkSession, sectionId, sectionColumnId);
	}
	
	public void setMemberValue(SessionVO sdkSession, long sectionId, MemberAttrValueVO memberValueVO) throws RemoteException, MemberGradeBookException {
		remoteIF.setMemberValue(sdkSession, sectionId, memberValueVO);
	}
	
	public void setMemberOverriddenValue(SessionVO sdkSession, long sectionId, MemberAttrValueVO memberValueVO) throws RemoteException, MemberGradeBookException {
		remoteIF.setMemberOverriddenValue(sdkSession, sectionId, memberValueVO);	
	}
	
	/**
	 * Takes memberId before sectionColumnId; getMemberAttrDisplayValue below takes the same two
	 * ids in the opposite order.
	 */
	public MemberAttrValueVO getMemberAttrValue(SessionVO sdkSession, long sectionId, long memberId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
		return (remoteIF.getMemberAttrValue(sdkSession, sectionId, memberId, sectionColumnId));
	}
	
	public void setColumnReleased(SessionVO sdkSession, long sectionId, long sectionColumnId, boolean released) throws RemoteException, MemberGradeBookException {
		remoteIF.setColumnReleased(sdkSession, sectionId, sectionColumnId, released);
	}
	
	public void setColumnReleaseStatistics(SessionVO sdkSession, long sectionId, long sectionColumnId, int releaseStatistics) throws MemberGradeBookException, RemoteException { 
		remoteIF.setColumnReleaseStatistics(sdkSession, sectionId, sectionColumnId, releaseStatistics);
	}
	
	public void  setColumnInherited(SessionVO sdkSession, long sectionId, long sectionColumnId, boolean inherited) throws RemoteException, MemberGradeBookException {
		remoteIF.setColumnInherited(sdkSession, sectionId, sectionColumnId, inherited);
	}
	
	public void setColumnLabel(SessionVO sdkSession, long sectionId, long sectionColumnId, String label) throws RemoteException, MemberGradeBookException {
		remoteIF.setColumnLabel(sdkSession, sectionId, sectionColumnId, label);
	}
	
	public void clearMemberValue(SessionVO sdkSession, long sectionId, MemberAttrValueVO memberValueVO) throws RemoteException, MemberGradeBookException {
		remoteIF.clearMemberValue(sdkSession, sectionId, memberValueVO);
	}
	
	public SectionColumnVO[] getSectionColumns(SessionVO sdkSession, long sectionId, int columnCategory) throws RemoteException, MemberGradeBookException {
		return (remoteIF.getSectionColumns(sdkSession, sectionId, columnCategory));
	}
	
	public SectionColumnVO getSectionColumn(SessionVO sdkSession, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
		return (remoteIF.getSectionColumn(sdkSession, sectionId, sectionColumnId));
	}
	
	/**
	 * Here sectionColumnId comes before memberId, the reverse of getMemberAttrValue; since both
	 * are long, swapped arguments still compile.
	 */
	public String getMemberAttrDisplayValue(SessionVO sdkSession, long sectionId, long sectionColumnId, long memberId) throws RemoteException, MemberGradeBookException {
		return (remoteIF.getMemberAttrDisplayValue(sdkSession, sectionId, sectionColumnId, memberId));
	}
	
	/**
	 * Whether the column was deleted is decided and reported by the remote side; this facade adds
	 * no check of its own.
	 */
	public boolean deleteColumnIfNoMemberValues(SessionVO sdkSession, long sectionId, long sectionColumnId) throws RemoteException, MemberGradeBookException {
		return (remoteIF.deleteColumnIfNoMemberValues(sdkSession, sectionId, sectionColumnId));
	}
	
	public ColumnValue[] getMemberGradeValues(SessionVO sdkSession, long sectionId, long memberId, long[] sectionColumnIds) throws RemoteException, MemberGradeBookException {
		return (remoteIF.getMemberGradeValues(sdkSession, sectionId, memberId, sectionColumnIds));
	}
	
	public void setColumnMaxValue(SessionVO sdkSession, long sectionId, long sectionColumnId, double maxValue) throws RemoteException, MemberGradeBookException {
		remoteIF.setColumnMaxValue(sdkSession, sectionId, sectionColumnId, maxValue);
	}
	
	public void setColumnMetaData(SessionVO sdkSession, long sectionId, SectionColumnVO columnVO, int propertyId) throws RemoteException, MemberGradeBookException {
		remoteIF.setColumnMetaData(sdkSession, sectionId, columnVO, propertyId);
	}
	
	public long[] getSectionMemberIDs(SessionVO sessionVO, long sectionId, long userId) throws MemberGradeBookException, RemoteException {
		return remoteIF.getSectionMemberIDs(sessionVO, sectionId, userId);
	}

	public MemberAttrValueVO[] getMemberAttrValues(SessionVO sessionVO, long sectionId, long[] memberIds, long sectionColumnId) throws MemberGradeBookException, RemoteException {
		return remoteIF.getMemberAttrValues(sessionVO, sectionId, memberIds, sectionColumnId);
	}

	public MemberAttrValueVO[] getAllMemberAttrValues(SessionVO sessionVO, long sectionId, long sectionColumnId) throws MemberGradeBookException, RemoteException {
		return remoteIF.getAllMemberAttrValues(sessionVO, sectionId, sectionColumnId);
	}

	public MemberAttrDisplayValueVO[] getAllMemberAttrDisplayValues(SessionVO sessionVO, long sectionId, long sectionColumnId) throws MemberGradeBookException, RemoteException {
		return remoteIF.getAllMemberAttrDisplayValues(sessionVO, sectionId, sectionColumnId);
	}

	/**
	 * All values travel in one delegate call rather than one setMemberValue call per element.
	 */
	public void setMemberValues(SessionVO sessionVO, long sectionId, MemberAttrValueVO[] memberValueVOs) throws MemberGradeBookException, RemoteException {
		remoteIF.setMemberValues(sessionVO, sectionId, memberValueVOs);
	}

	public long[] getSectionStudentIDs(SessionVO sessionVO, long sectionId) throws MemberGradeBookException, RemoteException {
		return remoteIF.getSectionStudentIDs(sessionVO, sectionId);
	}

	public SubjectVO getMemberDescription(SessionVO sessionVO, long memberId) throws MemberGradeBookException, RemoteException {
		return remoteIF.getMemberDescription(sessionVO, memberId);
	}
	/**
	 * All ids are resolved in one delegate call, unlike getMemberDescription, which handles a
	 * single id.
	 */
	public SubjectVO[] getMemberDescriptions(SessionVO sessionVO, long[] memberIds) throws MemberGradeBookException, RemoteException {
		return remoteIF.getMemberDescriptions(sessionVO, memberIds);
	}

	public String getSDKClientVersion() {
		// Locates the jar or directory this class came from; URL.getFile returns the URL's path,
		// still percent-encoded, not a decoded file-system path.
		String jarFileName = this.getClass().getProtectionDomain().getCodeSource().getLocation().getFile();
		// Reads the version from that file's manifest under a fixed name without contacting the
		// server, unlike getReleaseVersion.
		return ManifestUtil.getPowerlinksServiceImplementationVersion(jarFileName, "Powerlinks.WebServicesGradebook");
	}
	public String getReleaseVersion() throws RemoteException { 
		// Asks the remote service for its own version over the same transport as the other calls,
		// so it can fail with RemoteException.
		String version = remoteIF.getReleaseVersion();
		return version;
	}
	
	public boolean isCompatibleWith(String version) throws RemoteException { 
		// The compatibility decision is made remotely for the given string; this method only
		// relays the boolean.
		boolean flag = remoteIF.isCompatibleWith(version);
		return flag;
	}
}
