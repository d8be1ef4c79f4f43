/*
 * Runs a client-side check of the assessment web service against a live server. main turns host,
 * port, global context id, user, password and an optional learning context id into a base axis
 * URL, then builds the tester and calls test. test logs in through the context SDK and keeps the
 * learning contexts in which the user holds one of four designer role ids. It picks the supplied
 * context or a random one, takes that context's first template, and makes a fixed series of
 * assessment, object bank, category and item calls before loading a second assessment. The
 * session, context id, template id and service stub are fields that test sets and
 * insertCisAssessment reuses, so test must have run first.
 */
package com.ixmeren.platform.sdk.test;

import com.ixmeren.platform.sdk.assessment.axis.client.ImsQuestionAndTestWebService;
import com.ixmeren.platform.sdk.assessment.axis.client.ImsQuestionAndTestWebServiceServiceLocator;
import com.ixmeren.platform.sdk.assessment.axis.common.ModificationLog;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.LearningCtxtVO;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Test the Assessment SDK from a client application against a remote server.  The sections in
 * which the login user is a designer are first retrieved through the ContextSDK.  If a section
 * was not provided for the client call, one is randomly selected from those sections.  Then, the
 * first template of the section is used to exercise the assessment web service.
 */
public class TestAssessmentSDK {

	/**
	 * Classpath resource paths for the sample XML payloads; getResourceAsString loads them as
	 * UTF-8 text.
	 */
	private static final String ASST_WITH_FULL_ITEMS_XML = 
			"com/ixmeren/platform/sdk/assessment/wsdl/samples/assessmentWithFullItems.xml";
	private static final String OBJECT_BANK_XML = 
			"com/ixmeren/platform/sdk/assessment/wsdl/samples/objectBank.xml";
	private static final String MULTIPLE_CHOICE_SUMMER_XML = 
			"com/ixmeren/platform/sdk/assessment/wsdl/samples/multipleChoiceSummer.xml";
	private static final String CIS_ASSESSMENT_XML = 
		"com/ixmeren/platform/sdk/assessment/wsdl/samples/cis_SampleAsst1.xml";

	private URL serverUrl;
	private String glcid;
	private String user;
	private String password;
	/**
	 * Null means test picks a designer context at random; test then overwrites this field with the
	 * id it chose.
	 */
	private Long learningContextId;
	/**
	 * Set by test after login and reused by insertCisAssessment, along with the stub and template
	 * id below.
	 */
	private SessionVO session;
	private ImsQuestionAndTestWebService imsQtiWebService;
	private long templateId;
	
	private static final Logger log = Logger.getLogger(TestAssessmentSDK.class);
	
	
	
	/**
	 * glcid must be non-null but may be blank, while user and password must be non-blank; all
	 * three are trimmed, and learningContextId is not checked.
	 */
	public TestAssessmentSDK(URL serverUrl,  String glcid, String user, String password, Long learningContextId) {

		assertNotNull("server", serverUrl);
		this.serverUrl = serverUrl;
		assertNotNull("glcid", glcid);
		this.glcid = glcid.trim();
		assertNotEmpty("user", user);
		this.user = user.trim();
		assertNotEmpty("password", password);
		this.password = password.trim();
		this.learningContextId = learningContextId;
	}
	
	
	public void test() throws Exception {
		
		URL serverContextUrl = new URL(this.serverUrl, "Context");
		log.info("get context using url [" + serverContextUrl + "]");
		ContextSDK sdkContext = new ContextSDK( serverContextUrl );
		// Login happens outside the try, so if it throws there is no session and no logout.
		session = sdkContext.login(user, password, glcid);

		try {
			long[] learningContextIds = sdkContext.getLearningContextIDs(session);
			Map sdesLearningContexts = new HashMap();
			// A null id array from the server is handled as an empty one, so the size check below
			// then reports that the user is not a designer anywhere.
			for (int i=0; learningContextIds!=null && i<learningContextIds.length; i++) {
				LearningCtxtVO learningContext = 
					sdkContext.getLearningContext(session, learningContextIds[i]);
				List roles = Arrays.asList(sdkContext.getRoleIDs(session, learningContextIds[i])); 
				log.info("Learning context id [" + learningContextIds[i]+ "] " + 
					learningContext + " with roles " + roles);
				// Only contexts where the user holds one of these four designer role ids are kept,
				// keyed by Long so that a supplied learningContextId can be found with get.
				if (roles.contains("SDES") || roles.contains("IDES") || 
						roles.contains("CDES") || roles.contains("GDES")) {
					sdesLearningContexts.put(new Long(learningContextIds[i]), learningContext);
				}
			}
			if (sdesLearningContexts.size()==0) {
				throw new RuntimeException("The specified user is not enrolled " + 
						"into any section as designer ");
			}
			
			if (learningContextId == null) {
				// Math.random is in [0,1), so with 3 candidates 0.7 gives (int) 2.1 = 2; the range
				// check only falls back to 0.
				int randomIndex = (int) (Math.random() * sdesLearningContexts.size());
				if (randomIndex<0 || randomIndex>=sdesLearningContexts.size()) {
					randomIndex = 0;
				}
				// HashMap order is unspecified, so the index selects an arbitrary designer context
				// rather than the one at any given position.
				Map.Entry learningContextEntry = (Map.Entry) sdesLearningContexts.entrySet().toArray()[randomIndex];
				LearningCtxtVO learningContext = (LearningCtxtVO) learningContextEntry.getValue();
				learningContextId = (Long) learningContextEntry.getKey();
				log.info("using randomly selected learning context id [" + learningContextId + "] " + learningContext);
			} else {
				// A supplied id must be one of the designer contexts; the message lists the
				// allowed ones.
				if (sdesLearningContexts.get(learningContextId) == null) {
					throw new IllegalArgumentException(
						"The user is not a designer for the given learning context id [" + 
						learningContextId + "].  Choose from one of the following learning " +
						"contexts: " + sdesLearningContexts);					
				}
				log.info("using supplied learning context id [" + learningContextId + 
					"] detail: " + sdesLearningContexts.get(learningContextId));
			}
			
			long[] templateIds = sdkContext.getTemplateIDs(session, learningContextId);
			if (templateIds == null || templateIds.length < 1) {
				throw new RuntimeException("The learning context does not have any templates " + sdesLearningContexts);
			}
			// Only the first template is used for every web service call that follows.
			templateId = templateIds[0];
			log.info("using template id [" + templateId + "]");
			
			String fullAsstStr = getResourceAsString(ASST_WITH_FULL_ITEMS_XML);
			
			ImsQuestionAndTestWebServiceServiceLocator imsQtiWebServiceLocator = 
					new ImsQuestionAndTestWebServiceServiceLocator();
			imsQtiWebService = imsQtiWebServiceLocator.getImsQuestionAndTestService(
				new URL(this.serverUrl, "ImsQuestionAndTestService"));
			
			ModificationLog modLog = imsQtiWebService.createAssessment( 
				session, learningContextId, templateId, fullAsstStr );
			// The ident from the create log is kept so the same assessment can be read back at the
			// end.
			String assessmentIdent = modLog.getIdent();
			log.info("create assessment log " + modLog);
			
			String objectBankStr = getResourceAsString(OBJECT_BANK_XML);
			modLog = imsQtiWebService.updateObjectBank(session, learningContextId, templateId, objectBankStr);
			log.info("update object bank log " + modLog);
			
			// Each category that is created is later deleted, directly or after a rename, so a run
			// that succeeds leaves none of these test categories behind.
			modLog = imsQtiWebService.createCategory(session, learningContextId, templateId, "categoryToDelete");
			log.info("create category log " + modLog);

			modLog = imsQtiWebService.deleteCategory(session, learningContextId, templateId, "categoryToDelete");
			log.info("delete category log " + modLog);
			
			modLog = imsQtiWebService.createCategory(session, learningContextId, templateId, "categoryToRename");
			log.info("create category log " + modLog);

			modLog = imsQtiWebService.renameCategory(session, learningContextId, templateId, "categoryToRename", "categoryToNewName");
			log.info("rename category log " + modLog);
			
			modLog = imsQtiWebService.deleteCategory(session, learningContextId, templateId, "categoryToNewName");
			log.info("delete category log " + modLog);

			String itemStr = getResourceAsString(MULTIPLE_CHOICE_SUMMER_XML);
			modLog = imsQtiWebService.createItem(session, learningContextId, templateId, itemStr);
			log.info("create item log " + modLog);
			// The ident of the new item drives the getItem and deleteItem calls that follow.
			String itemIdent = modLog.getIdent();
			
			String summerStr = imsQtiWebService.getItem(session, learningContextId, templateId, itemIdent);
			log.info("get item summer" + summerStr);
			
			modLog = imsQtiWebService.deleteItem(session, learningContextId, templateId, itemIdent);
			log.info("delete item log " + modLog);
			
			String assessment = imsQtiWebService.getAssessment(
				session, learningContextId, templateId, assessmentIdent, false);
			log.info("get assessment " + assessment);
			
			// Adds a second assessment to the same context and template through the same stub.
			insertCisAssessment();
		} finally {
			// Logout runs even when a service call throws, closing the session opened above.
			sdkContext.logout(session);
		}
		
	}
	
	/**
	 * Depends on the session, context id, template id and stub that test set before calling it.
	 */
	private void insertCisAssessment() throws Exception {
		
		String fullAsstStr = getResourceAsString(CIS_ASSESSMENT_XML);
		
		ModificationLog modLog = 
			imsQtiWebService.createAssessment( session, learningContextId, templateId, fullAsstStr);
		log.info("create assessment log " + modLog);
	}
	
	public static final String getUsage() {

		return "Usage: TestAssessmentSDK <host> <port> <global learning context id> <user> <password> [<learning context id>]\n" +
			"learning context id is optional";
	}
	
	public static void main (String args[]) {
		
		// The root logger is raised to ERROR to quiet library output, while this class still logs
		// at INFO.
		BasicConfigurator.configure();
		Logger.getRoot().setLevel(Level.ERROR);
		log.setLevel(Level.INFO);
		
		try {
			// With fewer than five arguments, the usage text is printed and the process exits with
			// status 1.
			if (args == null || args.length<5) {
				System.err.println(TestAssessmentSDK.getUsage());
				System.exit(1);
			}

			Long learningContextId = null;
			if (args.length>=6) {
				// A sixth argument that is not a number, such as "abc", is ignored and leaves the
				// random choice in place.
				try {
					learningContextId = new Long(args[5]);
				} catch (NumberFormatException nfe) {
					learningContextId = null;
				}
			}
			String host = args[0];
			// A port that is not a number throws NumberFormatException, which the catch below
			// logs.
			int port = Integer.parseInt(args[1]);
			String glcid = args[2];
			String user = args[3];
			String password = args[4];
			URL server = new URL("http", host, port, "/ixmeren/axis/"); 
			log.info("login to server [" + server + "] as user [" + user + "]");
			
			TestAssessmentSDK testAssessment = 
				new TestAssessmentSDK(server, glcid, user, password, learningContextId);
			testAssessment.test();
		} catch (Exception e) {
			// Every failure ends up here and is logged, not rethrown, so main still returns
			// normally.
			log.error("Could not test assessment sdk",e);
		}
	}
	
	/**
	 * Tries the path as given and then with a leading slash; it throws NullPointerException when
	 * neither resolves.
	 */
	private String getResourceAsString(String file) throws IOException, UnsupportedEncodingException {
		ClassLoader classLoader = this.getClass().getClassLoader();
		InputStream xmlIn = classLoader.getResourceAsStream(file);
		if (xmlIn == null) {
			log.error("getResourceAsString: try using absolute");
			xmlIn = classLoader.getResourceAsStream("/" + file);
		}
		if (xmlIn == null) {
			throw new NullPointerException(
				"cannot load resource using relative and absolute path " + file);
		}
		ByteArrayOutputStream fullAsstBuffer = new ByteArrayOutputStream();
		byte[] xmlInBuff = new byte[100];
		int len;
		// Copies the stream in 100-byte chunks; read returns -1 at end of stream, which ends the
		// loop.
		for (len=xmlIn.read(xmlInBuff); len>0; len=xmlIn.read(xmlInBuff)) {
			fullAsstBuffer.write(xmlInBuff, 0, len);
		}
		// decode once so multi-byte characters spanning two reads stay intact
		return new String(fullAsstBuffer.toByteArray(), "utf-8");
	}
	/**
	 * A whitespace-only string counts as empty; the thrown message names the offending argument.
	 */
	private static final void assertNotEmpty(String name, String str) {
		
		if (str == null || str.trim().length()<1) {
			throw new NullPointerException(
					"[" + name + "] cannot be null nor empty");
		}
	}
	private static final void assertNotNull(String name, Object obj) {
		
		if (obj == null) {
			throw new NullPointerException(
					"[" + name + "] cannot be null");
		}
	}
}
