/*
 * Adapts the Axis-generated Announcement stub to the SDK AnnouncementService interface. The
 * constructor asks AnnouncementWebServiceLocator for a stub at the given URL, and every operation
 * then forwards to that stub. Operations convert SDK announcement value objects to and from the
 * stub's types through SOAPConversionUtils. Each announcement operation routes any AxisFault
 * through unwrap, which throws the AnnouncementException carried in the fault's detail or else
 * hands the fault back to be thrown as a RemoteException. The two version methods skip unwrap and
 * let faults pass unchanged.
 */
package com.ixmeren.platform.sdk.announcement.adapters.axis;

import com.ixmeren.platform.sdk.announcement.AnnouncementService;
import com.ixmeren.platform.sdk.announcement.AnnouncementVO;
import com.ixmeren.platform.sdk.announcement.exceptions.AnnouncementException;
import com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementWebServiceLocator;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.sdk.context.gen.SourcedIDVO;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;

/**
 * Client side Announcement service over SOAP: forwards to the Axis stub,
 * converts the announcements, and throws an AnnouncementException that
 * arrives as the detail of a fault as itself.
 */
public class AxisSOAPClientAdapter implements AnnouncementService {

  /**
   * Holds the generated stub interface, not the SDK interface of the same simple name; it is set
   * once, in the constructor.
   */
  private com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementService remoteIF;

  public AxisSOAPClientAdapter(URL url) throws RemoteException {
    if (url == null) {
      // A null URL is rejected with IllegalArgumentException before any stub is built.
      throw new IllegalArgumentException("AxisSOAPClientAdapter: URL to Announcement SDK service cannot be null");
    }
    try {
      remoteIF = new AnnouncementWebServiceLocator().getAnnouncement(url);
    } catch (ServiceException e) {
      // Only the message of the ServiceException is kept; its cause is not attached to the
      // RemoteException.
      throw new RemoteException(e.getMessage());
    }
  }

  public long[] getAnnouncementsByLcId(SessionVO session, long lcID) throws RemoteException, AnnouncementException {
    try {
      return remoteIF.getAnnouncementsByLcId(session, lcID);
    } catch (AxisFault f) {
      // unwrap either throws the AnnouncementException itself or returns the fault, which this
      // throw then raises as a RemoteException; every operation below follows the same pattern.
      throw unwrap(f);
    }
  }

  public long[] getAnnouncementsBySourcedID(SessionVO session, SourcedIDVO sourcedID) throws RemoteException, AnnouncementException {
    try {
      return remoteIF.getAnnouncementsBySourcedID(session, sourcedID);
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public AnnouncementVO getAnnouncement(SessionVO session, long announcementID) throws RemoteException, AnnouncementException {
    try {
      // The stub's announcement is converted to the SDK AnnouncementVO once the remote call has
      // returned.
      return SOAPConversionUtils.converttosdkannouncementvo(remoteIF.getAnnouncement(session, announcementID));
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public AnnouncementVO[] getAnnouncements(SessionVO session, long[] announcementID) throws RemoteException, AnnouncementException {
    try {
      // Arrays are converted in both directions by the SOAPConversionUtils.convert overloads,
      // which are chosen by argument type.
      return SOAPConversionUtils.convert(remoteIF.getAnnouncements(session, announcementID));
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public long createAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException {
    try {
      // The SDK announcement is converted to the stub's type before sending, and the service
      // returns the new id.
      return remoteIF.createAnnouncement(session, SOAPConversionUtils.converttoaxisannouncementVO(announcement));
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public long[] createAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException {
    try {
      return remoteIF.createAnnouncements(session, SOAPConversionUtils.convert(announcements));
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public void updateAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException {
    try {
      remoteIF.updateAnnouncement(session, SOAPConversionUtils.converttoaxisannouncementVO(announcement));
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public void updateAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException {
    try {
      remoteIF.updateAnnouncements(session, SOAPConversionUtils.convert(announcements));
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public void deleteAnnouncement(SessionVO session, AnnouncementVO announcement) throws RemoteException, AnnouncementException {
    try {
      remoteIF.deleteAnnouncement(session, SOAPConversionUtils.converttoaxisannouncementVO(announcement));
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public void deleteAnnouncements(SessionVO session, AnnouncementVO[] announcements) throws RemoteException, AnnouncementException {
    try {
      remoteIF.deleteAnnouncements(session, SOAPConversionUtils.convert(announcements));
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public long[] getNewAnnouncementsByLcId(SessionVO session, long lcID) throws RemoteException, AnnouncementException {
    try {
      return remoteIF.getNewAnnouncementsByLcId(session, lcID);
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public long[] getNewAnnouncementsBySourcedID(SessionVO session, SourcedIDVO sourcedID) throws RemoteException, AnnouncementException {
    try {
      return remoteIF.getNewAnnouncementsBySourcedID(session, sourcedID);
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public void markAnnouncementAsRead(SessionVO session, long announcementID) throws RemoteException, AnnouncementException {
    try {
      remoteIF.markAnnouncementAsRead(session, announcementID);
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public void markAnnouncementsAsRead(SessionVO session, long[] announcementIDs) throws RemoteException, AnnouncementException {
    try {
      // All the ids go to the service in a single call rather than one call per announcement.
      remoteIF.markAnnouncementsAsRead(session, announcementIDs);
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public boolean isOwner(SessionVO session, long lcId) throws RemoteException, AnnouncementException {
    try {
      return remoteIF.isOwner(session, lcId);
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public boolean isUpdatable(SessionVO session, long lcId) throws RemoteException, AnnouncementException {
    try {
      return remoteIF.isUpdatable(session, lcId);
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public boolean isDeletable(SessionVO session, long lcId) throws RemoteException, AnnouncementException {
    try {
      return remoteIF.isDeletable(session, lcId);
    } catch (AxisFault f) {
      throw unwrap(f);
    }
  }

  public String getReleaseVersion() throws RemoteException {
    // This call has no try block, so a fault here reaches the caller as the AxisFault itself,
    // never as an AnnouncementException.
    return remoteIF.getReleaseVersion();
  }

  public boolean isCompatibleWith(String version) throws RemoteException {
    return remoteIF.isCompatibleWith(version);
  }

  /**
   * The stub registers no faults, so an AnnouncementException thrown by the
   * service comes back as the detail of an AxisFault.
   */
  private RemoteException unwrap(AxisFault f) throws AnnouncementException {
    // Every announcement operation's catch block reaches this method, and the instanceof test
    // guards the cast that follows.
    if (f.detail instanceof AnnouncementException) {
      throw (AnnouncementException) f.detail;
    }
    // Returning rather than throwing lets each caller write "throw unwrap(f)", which the compiler
    // accepts as an exit from the method.
    return f;
  }
}
