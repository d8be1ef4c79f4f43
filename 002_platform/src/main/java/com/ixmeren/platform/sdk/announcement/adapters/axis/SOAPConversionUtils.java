/*
 * Copies announcements between the SDK value object and the SOAP value object of the same simple
 * name, in both directions, one at a time or as arrays. The array converters hand each element to
 * the single converters, so a null object or array yields null, and null elements stay null in
 * place. Both directions copy the same ten properties, so a property added to one type needs
 * adding in both single converters to survive a round trip.
 */
package com.ixmeren.platform.sdk.announcement.adapters.axis;

import com.ixmeren.platform.sdk.announcement.AnnouncementVO;

/**
 * Converts announcements between the SDK value object and the one sent over SOAP.
 */
public class SOAPConversionUtils {

  /**
   * @param vo the SDK announcement, may be null
   * @return the SOAP announcement with the same values
   */
  public static com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO converttoaxisannouncementVO(AnnouncementVO vo) {
    if (vo == null) {
      return null;
    }
    com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO axisVo =
        new com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO();
    // The setters below must name the same properties as converttosdkannouncementvo; a property
    // left out here keeps the SOAP object's default value.
    axisVo.setAnnouncementId(vo.getAnnouncementId());
    axisVo.setTitle(vo.getTitle());
    axisVo.setMessage(vo.getMessage());
    axisVo.setMessageHTML(vo.isMessageHTML());
    axisVo.setPopup(vo.isPopup());
    axisVo.setStartDate(vo.getStartDate());
    axisVo.setEndDate(vo.getEndDate());
    axisVo.setTargetedRoles(vo.getTargetedRoles());
    axisVo.setTargetSourcedIds(vo.getTargetSourcedIds());
    axisVo.setOriginSourcedId(vo.getOriginSourcedId());
    return axisVo;
  }

  /**
   * @param axisVo the SOAP announcement, may be null
   * @return the SDK announcement with the same values
   */
  public static AnnouncementVO converttosdkannouncementvo(com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO axisVo) {
    if (axisVo == null) {
      return null;
    }
    AnnouncementVO vo = new AnnouncementVO();
    vo.setAnnouncementId(axisVo.getAnnouncementId());
    vo.setTitle(axisVo.getTitle());
    vo.setMessage(axisVo.getMessage());
    vo.setMessageHTML(axisVo.isMessageHTML());
    vo.setPopup(axisVo.isPopup());
    vo.setStartDate(axisVo.getStartDate());
    vo.setEndDate(axisVo.getEndDate());
    vo.setTargetedRoles(axisVo.getTargetedRoles());
    vo.setTargetSourcedIds(axisVo.getTargetSourcedIds());
    vo.setOriginSourcedId(axisVo.getOriginSourcedId());
    return vo;
  }

  /**
   * SDK to SOAP; the overload is chosen by the argument's array type. The result has the input's
   * length and order, for example [a, null, b] becomes [a', null, b'].
   */
  public static com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO[] convert(AnnouncementVO[] vos) {
    if (vos == null) {
      return null;
    }
    com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO[] axisVos =
        new com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO[vos.length];
    for (int i = 0; i < vos.length; i++) {
      axisVos[i] = converttoaxisannouncementVO(vos[i]);
    }
    return axisVos;
  }

  /**
   * SOAP to SDK, with the same length, order and null handling as the other overload.
   */
  public static AnnouncementVO[] convert(com.ixmeren.platform.sdk.announcement.webservices.axis.AnnouncementVO[] axisVos) {
    if (axisVos == null) {
      return null;
    }
    AnnouncementVO[] vos = new AnnouncementVO[axisVos.length];
    for (int i = 0; i < axisVos.length; i++) {
      vos[i] = converttosdkannouncementvo(axisVos[i]);
    }
    return vos;
  }
}
