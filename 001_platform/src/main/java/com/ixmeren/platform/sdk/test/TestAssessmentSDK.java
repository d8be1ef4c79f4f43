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
 * Exercised the AssessmentSDK by authenticating the user
 * using the org admin, then creates some questions and assessments.
 */
public class TestAssessmentSDK {

    /** this is for the assessment which contains all items */
    private static final String ASST_WITH_FULL_ITEMS_XML = "com/ixmeren/platform/sdk/assessment/wsdl/samples/assessmentWithFullItems.xml";
    /**
     * Each sample path is loaded through the class loader by getResourceAsString, so it is
     * relative to the classpath root.
     */
    private static final String OBJECT_BANK_XML = "com/ixmeren/platform/sdk/assessment/wsdl/samples/objectBank.xml";
    private static final String MULTIPLE_CHOICE_SUMMER_XML = "com/ixmeren/platform/sdk/assessment/wsdl/samples/multipleChoiceSummer.xml";
    private static final String CIS_ASSESSMENT_XML = "com/ixmeren/platform/sdk/assessment/wsdl/samples/cis_SampleAsst1.xml";

    /**
     * Set once by the constructor; test() resolves every service URL against it.
     */
    private URL serverUrl;
    private String glcid;
    private String user;
    private String password;
    /**
     * May be null until test() runs. When null, test() replaces it with a randomly picked designer
     * context, and insertCisAssessment reuses that choice.
     */
    private Long learningContextId;

    private SessionVO session;
    private ImsQuestionAndTestWebService iatas;
    /**
     * Set by test() from the first template of the chosen context and reused by
     * insertCisAssessment.
     */
    private long templateId;


    /**
     * @param server the url of the server eg.: http://server:port/ixmeren/axis/
     * @param glcid the global learning context id
     * @param user the bb org admin
     * @param password the password of the org admin
     * @param learningContextId optional, if null, a randomly chosen learning context in which the user is a designer is used
     */
    public  TestAssessmentSDK( 
        URL server, String glcid, String user, String password, Long learningContextId ) {
        
        // The glcid is only null-checked, so an empty or blank glcid is accepted; user and
        // password must hold a non-blank character.
        assertNotNull("server", server);
        this.serverUrl = server;
        assertNotNull("glcid", glcid);
        this.glcid = glcid.trim();
        assertNotEmpty("user", user);
        this.user = user.trim();
        assertNotEmpty("password", password);
        // Leading and trailing spaces are dropped, so a password that really starts or ends with a
        // space is sent without it.
        this.password = password.trim();    	
        this.learningContextId = learningContextId;
    }


    /**
     * test the assessment SDK
     */
    public void test() throws Exception {

        // first connect with context sdk to get session for the org admin
        URL serverContextUrl =  new URL(serverUrl, "Context");
        log.info("get context using url [" + serverContextUrl + "]");
     
        ContextSDK sdkContext = new ContextSDK(serverContextUrl);
        // Login is outside the try, so logout in the finally block runs only after a successful
        // login.
        session = sdkContext.login (user, password, glcid);
        try {

            long[] learningContextIds = sdkContext.getLearningContextIDs(session); 

            // get learning context and the roles that the user has for this context
            // only the learning contexts in which the user is a designer are kept
            Map sdesLearningContexts = new HashMap();
            // A null id array is treated like an empty one, which then fails at the designer check
            // below.
            for (int i = 0; learningContextIds != null && i < learningContextIds.length; i++) {
                LearningCtxtVO learningContext = sdkContext.getLearningContext(session, learningContextIds[i]);
                List roles = Arrays.asList(sdkContext.getRoleIDs(session, learningContextIds[i]));

                log.info("Learning context id [" + learningContextIds[i] + "] " + learningContext + " with roles " + roles);
                if (roles.contains("SDES")
                    || roles.contains("IDES")
                    || roles.contains("CDES")
                    || roles.contains("GDES")) {
                    // The key is boxed as a Long so that get() with the Long learningContextId
                    // matches by value.
                    sdesLearningContexts.put(new Long(learningContextIds[i]), learningContext );
                }
            }

            // Without a designer context there is nowhere to create assessments, so the run stops
            // here.
            if (sdesLearningContexts.size() == 0) {
                throw new RuntimeException("The specified user is not enrolled into any " +
                    "section as designer ");
            }
            
            // use either a randomly chosen designer learning context
            // or the one specified on the command line
            if (learningContextId == null) {

                // random number from 0 to limit
                int randomIndex = (int) (Math.random() * sdesLearningContexts.size() );
                // Math.random() is below 1, so the index already lies between 0 and size-1; this
                // check only pins it to 0 otherwise.
                if (randomIndex < 0 || randomIndex >= sdesLearningContexts.size()) {
                    randomIndex = 0;
                }
                // Iteration order of a HashMap is unspecified, so the index picks an arbitrary
                // designer context.
                Map.Entry learningContextEntry = 
                    (Map.Entry) sdesLearningContexts.entrySet().toArray()[randomIndex];

                LearningCtxtVO learningContext = 
                    (LearningCtxtVO) learningContextEntry.getValue();
                learningContextId = (Long) learningContextEntry.getKey();
                log.info("using randomly selected learning context id [" + learningContextId + "] " + learningContext);
            }
            else {
                // A supplied id must be one of the designer contexts found above; any other id is
                // rejected with the list of valid ones.
                if (sdesLearningContexts.get(learningContextId) == null) {
                        throw new IllegalArgumentException("The user is not a designer for the given learning context id [" 
                        + learningContextId
                        + "].  Choose from one of the following learning contexts: "
                        + sdesLearningContexts);
                }
                log.info("using supplied learning context id ["
                    + learningContextId
                    + "] detail: "
                    + sdesLearningContexts.get(learningContextId));
            }

            // now that we have the designer session for the given learning context id, we can
            // use the assessment sdk

            // get the template ids and use the first one
            long[] templateIds = sdkContext.getTemplateIDs(session, learningContextId);
            if (templateIds == null || templateIds.length < 1) {
                throw new RuntimeException("The learning context does not have any templates " 
                    + sdesLearningContexts);
            }
            // Only the first template is used, and every later call, including
            // insertCisAssessment, reuses it.
            templateId = templateIds[0];
            log.info("using template id [" + templateId + "]");

            // start with the full version of the assessment
            String fullAsstStr = getResourceAsString(ASST_WITH_FULL_ITEMS_XML);

            // now use the assessment sdk
            ImsQuestionAndTestWebServiceServiceLocator iatasl =
                new ImsQuestionAndTestWebServiceServiceLocator();
            // The service name is resolved against the server URL the same way as the Context URL.
            iatas = iatasl.getImsQuestionAndTestService(new URL(serverUrl, "ImsQuestionAndTestService"));
            
            // create assessment
            ModificationLog modLog =
                iatas.createAssessment(session, learningContextId, templateId, fullAsstStr);
            // The ident from the create log is kept so that the same assessment is fetched back at
            // the end.
            String assessmentIdent = modLog.getIdent();
            log.info("create assessment log " + modLog);

           // add an object bank
            String objectBankStr = getResourceAsString(OBJECT_BANK_XML);
            modLog = iatas.updateObjectBank(session, learningContextId, templateId, objectBankStr);
            log.info("update object bank log " + modLog);
 
           // create category and delete category
            modLog = iatas.createCategory(session, learningContextId, templateId, "categoryToDelete");
            log.info("create category log " + modLog);
             // Deletes the category created just above, so the run leaves no extra category
             // behind.
             modLog = iatas.deleteCategory(session, learningContextId, templateId, "categoryToDelete");
            log.info("delete category log " + modLog);
            
           // create category and rename category then delete
            modLog = iatas.createCategory(session, learningContextId, templateId, "categoryToRename");
            log.info("create category log " + modLog);
             modLog = iatas.renameCategory(
                 session, learningContextId, templateId, 
                 "categoryToRename", "categoryToNewName");
            log.info("rename category log " + modLog);
             // The rename changed the name, so deletion must use the new name.
             modLog = iatas.deleteCategory(session, learningContextId, templateId, "categoryToNewName");
            log.info("delete category log " + modLog);
                 
        
           // create item  get it and delete it
            String itemStr = getResourceAsString(MULTIPLE_CHOICE_SUMMER_XML);
            modLog = iatas.createItem(session, learningContextId, templateId, itemStr);
            log.info("create item log " + modLog);
            // This ident drives the get and the delete that follow.
            String itemIdent = modLog.getIdent();

            String summerStr = iatas.getItem(session, learningContextId, templateId, itemIdent);
            log.info("get item summer" + summerStr);

            modLog = iatas.deleteItem(session, learningContextId, templateId, itemIdent);
            log.info("delete item log " + modLog);           
        
          
            // get assessment and print it out, not resolving media links
            String assessment = iatas.getAssessment(session, learningContextId, templateId, assessmentIdent, false);
            log.info("get assessment " + assessment);

            // Needs session, learningContextId and templateId as set above, and must run before
            // the finally block logs out.
            insertCisAssessment();
            
        }
        finally {
            sdkContext.logout(session);
        }

    }

    
    /**
     * insert the small CIS sample assessment
     */
    private void insertCisAssessment() throws Exception {

       // create assessment
        // now use the assessment sdk
        
        String fullAsstStr = getResourceAsString(CIS_ASSESSMENT_XML);
        ModificationLog modLog =
            iatas.createAssessment(session, learningContextId, templateId, fullAsstStr);
        
        log.info("create assessment log " + modLog);
        
    }
    

    public static final String getUsage() {
        return "Usage: TestAssessmentSDK <host> <port> <global learning context id> "
            + "<user> <password> [<learning context id>]\n"
            + "learning context id is optional";
    }

    public static void main(String[] args) {

        // log4j is used to hide away (discard) to unnecessary info logged by some components
        BasicConfigurator.configure();
        // Root level ERROR silences other components, while this class's own logger stays at INFO.
        Logger.getRoot().setLevel(Level.ERROR);
        log.setLevel(Level.INFO);

		try {

		    // Five arguments are required; the sixth, the learning context id, is optional.
		    if ( args == null || args.length < 5 ) {
		        System.err.println(getUsage());
		        System.exit(1);
		    }

		    Long learningContextId = null;
		    if (args.length >= 6) {
		        try {
		            // A sixth argument that is not a number is ignored, which falls back to a
		            // random designer context.
		            learningContextId = new Long(args[5]);
		        }
		        catch (NumberFormatException nfe) {
		            learningContextId = null;
		        }
		    }
		    String host = args[0];
		    // A non-numeric port throws NumberFormatException, which is caught and logged below.
		    int port = Integer.parseInt(args[1]);
	        String glcid = args[2];
	        String user = args[3];
	        String password = args[4];	    	

            // The trailing slash is required so that the relative names Context and
            // ImsQuestionAndTestService resolve under axis.
            URL server = new URL("http", host, port, "/ixmeren/axis/");
            log.info("login to server [" + server + "] as user [" + user + "]");

	        TestAssessmentSDK testAssessment = new TestAssessmentSDK(
	            server, glcid, user, password, learningContextId);
	        testAssessment.test();
	    }
	    catch ( Exception e ) {
	        log.error("Could not test assessment sdk", e);
	    }

    }
    


    /**
     * @param file path to the resource relative to the current class loader root
     *  we try first relative path and then absolute
     * @return a string which is the contents of the resource assumed to be UTF-8 encoded
     * @throws IOException for any IO error during resource loading
     * @throws UnsupportedEncodingException if utf-8 is not supported, should be very rare
     * @throws NullPointerException if the resource cannot be loaded using absolute and relative path
     */
    private String getResourceAsString(String file) throws IOException, UnsupportedEncodingException {
    	
        ClassLoader classLoader = this.getClass().getClassLoader();
        InputStream xmlIn = classLoader.getResourceAsStream(file);
        if (xmlIn == null) {
            log.error("getResourceAsString: try using absolute");
            // The second attempt prefixes a slash, for loaders that resolve only that form.
            xmlIn = classLoader.getResourceAsStream("/" + file);
        }
        if (xmlIn == null) {
            throw new NullPointerException("cannot load resource using relative and absolute path " + file);
        }
        // collect all bytes first so multi-byte characters are not split between reads
        ByteArrayOutputStream fullAsstBuffer = new ByteArrayOutputStream();
        // The buffer is filled in 100-byte chunks. The loop ends when read returns -1 at end of
        // stream, and would also end on a 0 return.
        byte[] xmlInBuff = new byte[100];
        int len = xmlIn.read(xmlInBuff);
        while (len > 0) {
            fullAsstBuffer.write(xmlInBuff, 0, len);
        	len = xmlIn.read(xmlInBuff);
        }
        // Decoding only after every byte is read keeps multi-byte UTF-8 sequences intact.
        return new String(fullAsstBuffer.toByteArray(), "utf-8");
    }


    private static final void assertNotEmpty(String name, String str) {
        // A whitespace-only value counts as empty, matching the trim done on assignment.
        if (str == null || str.trim().length() < 1) {
            throw new NullPointerException ("[" + name + "] cannot be null nor empty");
        } 
    }

    private static final void assertNotNull (String name, Object obj) {
        if (obj == null) {
            throw new NullPointerException ("[" + name + "] cannot be null");
        } 
    }

    /**
     * Static so that main can use it before any instance exists.
     */
    private final static Logger log = Logger.getLogger(TestAssessmentSDK.class);	
}
