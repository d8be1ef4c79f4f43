package com.ixmeren.platform.sdk.utils;

import com.ixmeren.platform.coreservice.LearningCtxt.common.LearningCtxtService;
import com.ixmeren.platform.coreservice.LearningCtxt.common.LearningCtxtServiceHelper;
import com.ixmeren.platform.coreservice.person.common.Subject;
import com.ixmeren.platform.coreservice.security.authentication.common.VistaRequest;
import com.ixmeren.platform.coreservice.security.authentication.common.VistaRequestProvider;
import com.ixmeren.platform.coreservice.security.authentication.common.VistaSession;
import com.ixmeren.platform.framework.ejb.EJBHomeFactory;
import com.ixmeren.platform.framework.exception.BusinessException;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SubjectVO;

import java.rmi.RemoteException;

/**
 * Server side access to the SDK services' EJBs, for the SOAP facades and
 * deployable components running inside the Vista server.
 */
public class SDKInternalEJB {

	/**
	 * Look up the home bound under the JNDI name in the server and create the service.
	 *
	 * @param jndiName
	 * @param homeClass
	 * @param remoteClass
	 * @return	The created service, as its remote interface.
	 * @throws Exception
	 */
	public static Object getInternalEJBHome(String jndiName, Class homeClass, Class remoteClass) throws Exception
	{
		return EJBHomeFactory.getFactory().getInterface(jndiName, homeClass, remoteClass);
	}

	/**
	 * The session of the user of the current Vista request, as the server
	 * keeps it: its user, login institution and current learning context.
	 *
	 * @return	The session of the current request.
	 * @throws IllegalStateException when there is no current request, or its session can't be read
	 */
	public static SessionVO getCurrentSession()
	{
		VistaRequest request = VistaRequestProvider.getVistaRequestLocal();
		if (request == null)
			throw new IllegalStateException("This method can only be called from within a deployable component.");
		VistaSession vistaSession = request.getVistaSession();
		long institutionId = vistaSession.getLoginInsId();
		try {
			LearningCtxtService learningCtxtService = LearningCtxtServiceHelper.getLearningCtxtService();
			Subject person = vistaSession.getSubject();
			SubjectVO subject = new SubjectVO();
			subject.setPersonID(person.getPersonId());
			subject.setFirstName(person.getGivenName());
			subject.setLastName(person.getFamilyName());
			SessionVO session = new SessionVO();
			session.setSessionID(vistaSession.getSessionId());
			session.setUser(vistaSession.getUserId());
			session.setLoginInsName(learningCtxtService.getLearningCtxt(institutionId).getName());
			session.setLoginGlcID(learningCtxtService.getGlcId(new Long(institutionId)));
			session.setInstitutionID(institutionId);
			session.setCurrentLCID(request.getCurrentLcId());
			session.setSubject(subject);
			return session;
		} catch (RemoteException e) {
			throw new IllegalStateException("Cannot read the session of the current request", e);
		} catch (BusinessException e) {
			throw new IllegalStateException("Cannot read the session of the current request", e);
		}
	}
}
