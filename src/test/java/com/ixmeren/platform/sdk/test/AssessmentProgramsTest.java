/*
 * Checks the IMS question and test service three ways. It runs TestAssessmentSDK and searches its
 * output. It drives ImsSimpleEditor headless from connecting through to updating an item, then
 * reads the item back through the web service. Finally it checks that duplicate or missing idents
 * and categories raise Axis faults with the expected codes. Every direct call works in learning
 * context LC on template TEMPLATE, with a session of jdoe.
 */
package com.ixmeren.platform.sdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmeren.platform.sdk.assessment.axis.client.ImsQuestionAndTestWebService;
import com.ixmeren.platform.sdk.assessment.axis.client.ImsQuestionAndTestWebServiceServiceLocator;
import com.ixmeren.platform.sdk.assessment.axis.client.thinlet.ImsSimpleEditor;
import com.ixmeren.platform.sdk.assessment.axis.common.CategoryNotFoundWSException;
import com.ixmeren.platform.sdk.assessment.axis.common.DuplicateCategoryWSException;
import com.ixmeren.platform.sdk.assessment.axis.common.DuplicateIdentWSException;
import com.ixmeren.platform.sdk.context.client.ContextSDK;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

import java.util.concurrent.Callable;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.junit.Test;

public class AssessmentProgramsTest extends StandInServerTest {

    /**
     * TEMPLATE is the template the program reports in its output. LC is also the learning context
     * the editor test selects.
     */
    private static final long LC = 5712, TEMPLATE = 9102;

    @Test
    public void testAssessmentSDKAuthorsAssessmentsCategoriesAndItems() throws Exception {
        String out = run(TestAssessmentSDK.class, "localhost", "" + port, GLCID, "jdoe", "jdoe-pw");
        // The idents rise across the program's steps, from assessment_1 through to assessment_5.
        assertTrue(out, out.contains("using template id [9102]"));
        assertTrue(out, out.contains("create assessment log ident: assessment_1 [INFO] Assessment assessment_1 created with 2 items"));
        assertTrue(out, out.contains("rename category log ident: section_3 [INFO] Category categoryToRename renamed to categoryToNewName"));
        assertTrue(out, out.contains("get item summer<item"));
        assertTrue(out, out.contains("delete item log ident: item_4"));
        assertTrue(out, out.contains("get assessment <assessment"));
        assertTrue(out, out.contains("create assessment log ident: assessment_5"));
        // This text would mean the program gave up, so its absence shows every step ran.
        assertFalse(out, out.contains("Could not test assessment sdk"));
    }

    @Test
    public void imsSimpleEditorListsTheTemplateAndSavesAnItem() throws Exception {
        // Headless mode lets the editor be built and driven without a display.
        System.setProperty("java.awt.headless", "true");
        ImsSimpleEditor editor = new ImsSimpleEditor();
        // Each editor action reads fields set just before it. The steps therefore follow the
        // editor's order: connect, log in, choose a learning context, then choose a template.
        editor.setString(editor.find("serverUrl"), "text", "http://localhost:" + port + "/ixmeren/axis");
        editor.connectAndGetInstitutions();
        editor.setString(editor.find("designerId"), "text", "jdoe");
        editor.setString(editor.find("designerPassword"), "text", "jdoe-pw");
        // The institution and learning context fields take an id followed by a name in
        // parentheses.
        editor.setString(editor.find("institutionId"), "text", GLCID + " (ExampleU)");
        editor.loginAndLoadLearningContexts();
        editor.setString(editor.find("learningContextName"), "text", LC + " (HIST101-S2)");
        editor.selectLearningContext();
        editor.setString(editor.find("templateId"), "text", "" + TEMPLATE);
        editor.selectTemplate();

        // The first row of the assessments list must show the READING_A1 ident.
        Object row = editor.getItem(editor.find("assessments"), 0);
        assertEquals("READING_A1", editor.getString(editor.find(row, "ident"), "text"));
        Object item = editor.find(editor.find("objectBankTree"), "item");
        // The spacing inside the expected label is exact, because the node's text is compared as a
        // whole.
        assertEquals("First book       True/False", editor.getString(item, "text"));

        // Selecting the tree node and then calling selectObjectBankElement loads that item's XML
        // into the create/update text area.
        editor.setBoolean(item, "selected", true);
        editor.selectObjectBankElement();
        Object text = editor.find("createUpdateTextArea");
        String xml = editor.getString(text, "text");
        assertTrue(xml, xml.contains("ident=\"READING_Q1\""));
        // Only the item's text changes, so its ident stays READING_Q1 and update changes the item
        // instead of creating a new one.
        editor.setString(text, "text", xml.replace("is a novel", "is a play"));
        editor.update();
        assertTrue(editor.getString(editor.find("log"), "text").contains("ident: READING_Q1\n[INFO] Item READING_Q1 updated"));

        ContextSDK ctxt = new ContextSDK(url("Context"));
        SessionVO session = ctxt.login("jdoe", "jdoe-pw", GLCID);
        ImsQuestionAndTestWebService qti = new ImsQuestionAndTestWebServiceServiceLocator()
                .getImsQuestionAndTestService(url("ImsQuestionAndTestService"));
        // Reading the item back through the web service shows the editor's change was saved on the
        // server.
        assertTrue(qti.getItem(session, LC, TEMPLATE, "READING_Q1").contains("is a play"));
    }

    @Test
    public void duplicateIdentsAndMissingOrDuplicateCategoriesGiveTheAssessmentFaults() throws Exception {
        final SessionVO session = new ContextSDK(url("Context")).login("jdoe", "jdoe-pw", GLCID);
        final ImsQuestionAndTestWebService qti = new ImsQuestionAndTestWebServiceServiceLocator()
                .getImsQuestionAndTestService(url("ImsQuestionAndTestService"));
        // Sending an existing item back to createItem reuses its ident, which must give the
        // duplicate-ident fault.
        final String item = qti.getItem(session, LC, TEMPLATE, "READING_Q1");
        assertFault(DuplicateIdentWSException.DUP_IDENT_FAULT_CODE,
                () -> qti.createItem(session, LC, TEMPLATE, item));
        // Deleting the Writing category gives one fault, creating Reading again gives another, and
        // each is checked against its own exception class's code.
        assertFault(CategoryNotFoundWSException.INVALID_ASSESSMENT_FAULT_CODE,
                () -> qti.deleteCategory(session, LC, TEMPLATE, "Writing"));
        assertFault(DuplicateCategoryWSException.INVALID_ASSESSMENT_FAULT_CODE,
                () -> qti.createCategory(session, LC, TEMPLATE, "Reading"));
    }

    /**
     * A Callable lets each lambda throw the service's checked exceptions. Exceptions other than
     * AxisFault are not caught and so fail the test.
     */
    private static void assertFault(QName code, Callable<?> call) throws Exception {
        try {
            call.call();
            fail("no fault " + code);
        } catch (AxisFault e) {
            assertEquals(code, e.getFaultCode());
        }
    }
}
