package com.ixmeren.platform.framework.util.version;

/**
 * ManifestUtil maps names starting with Powerlinks.WebServices to a manifest section by their
 * lowercased suffix and matches the two module names explicitly. Renaming a constant changes which
 * section is read.
 */
public class VersionConstants {

	/** Indicates the full service name for the Learning Group service.*/
	public static final String POWERLINKS_SERVICE_NAME_LEARNINGGROUP = "Powerlinks.WebServicesLearningGroup";

	/** Indicates the full service name for the Assessment service.*/
	public static final String POWERLINKS_SERVICE_NAME_ASSESSMENT = "Powerlinks.WebServicesAssessment";

	/** Indicates the full service name for the Announcement service.*/
	public static final String POWERLINKS_SERVICE_NAME_ANNOUNCEMENT = "Powerlinks.WebServicesAnnouncement";

	/** Indicates the full service name for the Assignment service.*/
	public static final String POWERLINKS_SERVICE_NAME_ASSIGNMENT = "Powerlinks.WebServicesAssignment";

	/** Indicates the full service name for the Calendar service.*/
	public static final String POWERLINKS_SERVICE_NAME_CALENDAR = "Powerlinks.WebServicesCalendar";

	/** Indicates the full service name for the Context service.*/
	public static final String POWERLINKS_SERVICE_NAME_CONTEXT = "Powerlinks.WebServicesContext";

	/** Indicates the full service name for the Filemanager service.*/
	public static final String POWERLINKS_SERVICE_NAME_FILEMANAGER = "Powerlinks.WebServicesFilemanager";

	/** Indicates the full service name for the Gradebook service.*/
	public static final String POWERLINKS_SERVICE_NAME_GRADEBOOK = "Powerlinks.WebServicesGradebook";

	/** Indicates the full service name for the Mail service.*/
	public static final String POWERLINKS_SERVICE_NAME_MAIL = "Powerlinks.WebServicesMail";

	/** Indicates the full service name for the AuthenticationModule service.*/
	public static final String POWERLINKS_SERVICE_NAME_AUTHENTICATIONMODULE = "Powerlinks.AuthenticationModule";

	/** Indicates the full service name for the TranslationAdapter service.*/
	public static final String POWERLINKS_SERVICE_NAME_TRANSLATIONADAPTER = "Powerlinks.TranslationAdapter";

}
