/*
 * A desktop editor built on Thinlet that lets a course designer use the context web service and
 * the IMS QTI web service. The steps must run in order: connect and list institutions, log in
 * (which also creates the QTI service stub), choose a learning context, then choose a template,
 * which fills the assessment table and the object bank tree. Each step builds Thinlet markup as an
 * XML string, parses it, and swaps it into a named panel. Button and list actions then read the
 * text area's XML, call the matching create, update or delete service method and refresh both
 * panels. Shared state includes the session, the current context id, the fetched object bank XML
 * and the full-or-refs flag, and later steps depend on the fields set by earlier ones.
 */
package com.ixmeren.platform.sdk.assessment.axis.client.thinlet;

import com.ixmeren.platform.sdk.assessment.axis.client.ImsQuestionAndTestWebService;
import com.ixmeren.platform.sdk.assessment.axis.client.ImsQuestionAndTestWebServiceServiceLocator;
import com.ixmeren.platform.sdk.assessment.axis.client.model.AssessmentSummary;
import com.ixmeren.platform.sdk.assessment.axis.common.LogEntry;
import com.ixmeren.platform.sdk.assessment.axis.common.ModificationLog;
import com.ixmeren.platform.sdk.context.gen.ContextService;
import com.ixmeren.platform.sdk.context.gen.ContextWebServiceLocator;
import com.ixmeren.platform.sdk.context.gen.LearningCtxtVO;
import com.ixmeren.platform.sdk.context.gen.SessionVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import thinlet.FrameLauncher;
import thinlet.Thinlet;

/**
 * Simple GUI to use the IMS QTI web service
 *
 */
public class ImsSimpleEditor extends Thinlet {

    /**
     * Markup shown in the object bank panel when there is no object bank XML, or it cannot be
     * parsed, or it has no root element.
     */
    private static final String NO_OBJECT_BANK = "<label text=\"No object bank for the current learning context\"/>";
    /**
     * QTI namespace used for every getChild/getChildren lookup of metadata elements; metadata
     * children in any other namespace do not match and are silently skipped.
     */
    private static final Namespace IMS_NAMESPACE =
            Namespace.getNamespace("http://www.imsglobal.org/xsd/ims_qtiasiv1p2");
    /**
     * Placeholder put in the text area before an object bank element's XML is loaded, so it stays
     * visible if that load returns early.
     */
    private static final String ENTER_XML = "Enter XML to create or modify here.";

    /**
     * Session returned by login and passed to every context and QTI service call; it is null until
     * loginAndLoadLearningContexts succeeds.
     */
    private SessionVO sdkSession;
    /**
     * Set by connectAndGetInstitutions; loginAndLoadLearningContexts refuses to run while it is
     * null.
     */
    private ContextService sdkContextService;
    /**
     * Summaries from the last selectTemplate; null makes the assessments panel show a label
     * instead of a table.
     */
    private AssessmentSummary[] assessmentSummaries;
    /**
     * Last object bank XML fetched from the QTI service; it is re-parsed to build the tree and to
     * look up items and sections by ident or title.
     */
    private String objectBankXml;
    /**
     * Institutions from the context service; used both to build the login combo and to match the
     * chosen combo text back to an id.
     */
    private LearningCtxtVO[] institutions;
    /**
     * Designer learning contexts keyed by name, with the id as a Long value; only its size is
     * read, to tell whether any designer context was found.
     */
    private Map sdesLearningContexts = new HashMap();
    /**
     * True when the object bank is fetched with full item XML inside it, false when it holds item
     * references only; in that case each item is fetched separately via getItem.
     */
    private boolean objectBankFull = false;
    /**
     * Template ids of the current learning context, filled by selectLearningContext.
     */
    private long[] allTemplatesId;
    /**
     * Id parsed from the first token of the chosen learning context combo text; used in every QTI
     * call.
     */
    private long currentLearningContextId;
    /**
     * Created only at the end of a successful login that found at least one designer context; it
     * is null before that.
     */
    private ImsQuestionAndTestWebService imsQtiService;
    private static Logger log = Logger.getLogger(ImsSimpleEditor.class);
    /**
     * Result of the most recent create, update or delete call that stored one;
     * displayModificationLog prints it.
     */
    private ModificationLog currentModLog;

    /**
     * Init
     */
    public ImsSimpleEditor() {
        // Loads the main layout first, so that find("serverUrl") exists, then presets the server
        // URL; any failure is only printed to the console.
        try {
            add(parse("imsSimpleEditorPanel.xml", this));

            // Reads the "connection" properties bundle from this package; a missing bundle or
            // serverUrl key throws and leaves the URL field unset.
            ResourceBundle configFile = ResourceBundle.getBundle(
                "com.ixmeren.platform.sdk.assessment.axis.client.thinlet.connection");
            String serverUrl = configFile.getString("serverUrl");
            setString(find("serverUrl"), "text", serverUrl);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Connect to context and get list of institutions
     */
    public void connectAndGetInstitutions() {
        try {
            ContextWebServiceLocator factory = new ContextWebServiceLocator();
            // The context endpoint is the typed server URL with "/Context" appended, so a URL S
            // becomes S/Context; a trailing slash in S gives a double slash.
            sdkContextService = factory.getContext(new URL(
                new StringBuffer().append(
                getString(find("serverUrl"), "text")).append("/Context").toString()));
            // Must be loaded before getPanelInstitutionSelection, which iterates this array to
            // build the combo choices.
            institutions = sdkContextService.getLearningContextList();

            // The login panel's old content is replaced by the generated form; the designerId,
            // designerPassword and institutionId components exist only after this.
            removeAll(find("loginPanel"));

            add(find("loginPanel"), parse(new ByteArrayInputStream(
                getPanelInstitutionSelection().getBytes("utf-8"))));
        } catch (Exception exc) {
            // Any connection or parse failure leaves the login panel unchanged and reports it in
            // the log area.
            setString(find("log"), "text",
                "Exception trying to connect, see console for details.");
            exc.printStackTrace();
        }
    }

    /**
     * Login to context with given credentials and method [console]
     */
    public void loginAndLoadLearningContexts() {

        // Guards against logging in before connectAndGetInstitutions has created the context
        // service stub.
        if (sdkContextService == null) {
            setString(find("log"), "text",
                "Not connected to service, cannot perform operation.");
            return;
        }

        try {
            // The combo text has the form "id (name)", so the first institution in list order
            // whose GLC id is a prefix of the text is chosen; for example, "ABC (Alpha)" matches
            // the id "ABC".
            String institutionName = getString(find("institutionId"), "text");
            String institutionId = null;
            for (int i = 0; i < institutions.length; i++) {
                if (institutionName.startsWith(institutions[i].getGlcID())) {
                    institutionId = institutions[i].getGlcID();
                    break;
                }
            }

            // No choice made, or no prefix match, means no remote login is attempted.
            if (institutionId == null) {
                setString(find("log"), "text",
                    "No institution selected to log in.");
                return;
            }

            // User credentials from UI
            sdkSession = sdkContextService.login(
                    getString(find("designerId"), "text"),
                    getString(find("designerPassword"), "text"), institutionId);

            // All learning context ids
            long[] learningContextIds =
                    sdkContextService.getLearningContextIDs(sdkSession);

            // Builds the learning context combo markup; its action calls selectLearningContext
            // when a choice is made.
            StringBuffer sb = new StringBuffer("<panel colspan=\"2\">");
            sb.append(
                    "<label text=\"Select Learning Context: \"/>")
                    .append(
                    "<combobox text=\"Learning Context\"")
                    .append(
                    " name=\"learningContextName\"")
                    .append(
                    " editable=\"false\"")
                    .append(
                    " action=\"selectLearningContext\">");


            // A null id array skips the loop, so no contexts are added and the "not enrolled"
            // message below is shown.
            for (int i = 0;
                learningContextIds != null && i < learningContextIds.length;
                i++) {
                // Each id costs two remote calls, one for the context details and one for the
                // user's role ids in it.
                LearningCtxtVO learningContext = sdkContextService.
                    getLearningContext(sdkSession, learningContextIds[i]);
                // Roles for the learning context.
                List roles = Arrays.asList(sdkContextService.getRoleIDs(sdkSession,
                    learningContextIds[i]));
                log.info("Learning context id [" + learningContextIds[i] + "] " +
                    learningContext + " with roles " + roles);
                // A context is listed only if the user holds at least one of the four designer
                // role ids in it.
                if (roles.contains("SDES") || roles.contains("IDES") ||
                        roles.contains("CDES") | roles.contains("GDES")) {
                    // The choice text is "id (name)", for example "42 (Math)";
                    // selectLearningContext splits it on spaces and parses "42".
                    sdesLearningContexts.put(learningContext.getName(),
                        new Long(learningContextIds[i]));
                    sb.append("<choice text=\"")
                            .append(learningContextIds[i] + " (" + learningContext.getName() + ')')
                            .append("\"/>");
                }
            }
            // Closes the combo and panel opened above; the markup is parsed only if at least one
            // choice was added.
            sb.append("</combobox>").append("</panel>");

            // No learning contexts for the designer.
            if (sdesLearningContexts.size() == 0) {
                // Returning here keeps the old panels and leaves imsQtiService unset, so template
                // and assessment actions stay unusable.
                setString(find("log"), "text",
                    "Current user is not enrolled into any section as designer.");
                return;
            }

            // The template panel is cleared too, so a template combo from an earlier login does
            // not linger.
            removeAll(find("learningContextPanel"));
            removeAll(find("templatePanel"));
            add(find("learningContextPanel"),
                parse(new ByteArrayInputStream(
                sb.toString().getBytes("utf-8"))));

            // Initialise the web service by locating it.
            ImsQuestionAndTestWebServiceServiceLocator locator =
                    new ImsQuestionAndTestWebServiceServiceLocator();
            // The QTI endpoint is the server URL with "/ImsQuestionAndTestService" appended.
            imsQtiService =
                    locator.getImsQuestionAndTestService(
                    new URL(new StringBuffer().append(
                    getString(find("serverUrl"), "text")).append(
                    "/ImsQuestionAndTestService").toString()));

        } catch (Exception exc) {
            // Login or network failures are only printed to the console; the log area is not
            // updated.
            exc.printStackTrace();
        }
    }

    /**
     * Builds the login form markup: id and password fields, an institution combo with one choice
     * per institution, and a button bound to loginAndLoadLearningContexts; it requires
     * institutions to be non-null.
     */
    private String getPanelInstitutionSelection() {
        StringBuffer sb = new StringBuffer(
                "<panel columns=\"2\" gap=\"4\">").append(
                "<label text=\"Designer Id:\" alignment=\"right\"/>").append(
                "<textfield name=\"designerId\" columns=\"15\"/>").append(
                "<label text=\"Designer Password:\" alignment=\"right\"/>").append(
                "<textfield name=\"designerPassword\" columns=\"15\"/>");


        sb.append("<combobox text=\"Institution:\" name=\"institutionId\"")
                .append(" editable=\"false\">");

        for (int i = 0; i < institutions.length; i++) {
            // The choice text is "glcID (name)", which loginAndLoadLearningContexts matches by
            // prefix; the name attribute repeats the id.
            sb.append("<choice text=\"").append(institutions[i].getGlcID()).append(
                    " (" + institutions[i].getName() + ')').append(
                    "\" name=\"").append(institutions[i].getGlcID()).append("\"/>");
        }

        sb.append("</combobox>").append(
                "<button text=\"Log in!\" name=\"LogIn\" ").append(
                "action=\"loginAndLoadLearningContexts\" width=\"150\"/>");

        sb.append("</panel>");
        return sb.toString();

    }

    /**
     * Select a context from the combobox [console]
     */
    public void selectLearningContext() {
        // Runs from the learning context combo, fetches that context's template ids and replaces
        // the template panel with a combo of them.
        try {
            String chosenLearningContext = getString(
                find("learningContextName"), "text");
            // Only the first space-separated token, the numeric id, is used; for example, "42
            // (Math)" gives 42.
            String[] tokens = chosenLearningContext.split(" ");
            currentLearningContextId = Long.parseLong(tokens[0]);

            // Get all templates
            allTemplatesId = sdkContextService.getTemplateIDs(sdkSession,
                    currentLearningContextId);

            // Combo box of all templates
            StringBuffer templateSelectionPanel = new StringBuffer();
            // The template combo's action calls selectTemplate, which is what loads assessments
            // and the object bank.
            templateSelectionPanel.append("<panel columns=\"2\">");
            templateSelectionPanel.append(
                    "<label text=\"Select template Id: \"/>").append(
                    "<combobox text=\"select template: \" name=\"templateId\" ").append(
                    "editable=\"false\" action=\"selectTemplate\">");

            for (int i = 0; i < allTemplatesId.length; i++) {
                // The choice text is the bare template id, which every later call parses back with
                // Long.parseLong.
                templateSelectionPanel.append("<choice text=\"").append(
                        allTemplatesId[i]).append("\"/>");
            }
            templateSelectionPanel.append("</combobox></panel>");

            // Old template choices are removed before the new combo is added, so switching
            // contexts does not stack panels.
            removeAll(find("templatePanel"));
            add(find("templatePanel"),
                    parse(new ByteArrayInputStream(
                    templateSelectionPanel.toString().getBytes("utf-8"))));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Select a template
     */
    public void selectTemplate() {
        // Reloads assessment summaries and the object bank for the selected template, reading the
        // template id from the combo each time; create, update and delete also call it to refresh.
        // A template text that isn't a number throws NumberFormatException to the caller.
        try {
            // Get assessments summaries
            assessmentSummaries =
                    imsQtiService.getAssessmentSummaries(sdkSession,
                    currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")));
            removeAll(find("assessmentsPanel"));
            add(find("assessmentsPanel"),
                    parse(new ByteArrayInputStream(
                    getPanelAllAssessments().getBytes("utf-8"))));

            // Get Object bank
            objectBankXml = imsQtiService.getObjectBank(sdkSession,
                    currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    objectBankFull);

            // The object bank is fetched in the current full-or-refs mode, so the tree matches
            // what selectObjectBankElement expects.
            removeAll(find("objectBankPanel"));
            add(find("objectBankPanel"),
                    parse(new ByteArrayInputStream(
                    getPanelObjectBank().getBytes("utf-8"))));

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Display the assessment summaries in a panel
     */
    private String getPanelAllAssessments() {

        // A null summary array is shown as a label, not an empty table.
        if (assessmentSummaries == null) {
            return "<label text=\"No assessments in the current context.\"/>";
        }

        // Single-selection table whose action calls selectCurrentAssessment; the first cell is
        // named "ident" so that method can find it within the selected row.
        StringBuffer allAssessmentSummaries = new StringBuffer(
                "<table name=\"assessments\" selection=\"single\" ");
        allAssessmentSummaries.append("weightx=\"1\" weighty=\"1\" ").append(
                "action=\"selectCurrentAssessment\"><header>").append(
                "<column text=\"ident\"/>").append(
                "<column text=\"Title\"/>").append(
                "<column text=\"Max. score\"/>").append(
                "<column text=\"No. of questions\"/>").append(
                "<column text=\"Has submissions\"/></header>");

        for (int i = 0; i < assessmentSummaries.length; i++) {
            allAssessmentSummaries.append("<row>").append(
                    "<cell name=\"ident\" text=\"").append(
                    assessmentSummaries[i].getIdent()).append(
                    "\"/>").append(
                    "<cell text=\"").append(
                    noQuote(assessmentSummaries[i].getTitle())).append(
                    "\"/>").append(
                    "<cell text=\"").append(
                    assessmentSummaries[i].getMaxScore()).append(
                    "\"/>").append(
                    "<cell text=\"").append(
                    assessmentSummaries[i].getNumberOfAssessmentItems()).append(
                    "\"/>").append(
                    "<cell text=\"").append(
                    assessmentSummaries[i].isHasSubmissions()).append(
                    "\"/>").append(
                    "</row>");
        }
        allAssessmentSummaries.append("</table>");
        return allAssessmentSummaries.toString();
    }

    /**
     * Display the elements in the object bank in a tree panel
     * @return tree panel
     */
    private String getPanelObjectBank() {
        // getDocument returns null for null or unparsable XML, and both cases fall back to the
        // NO_OBJECT_BANK label.
        Document objectBankDocument = getDocument(objectBankXml);
        if (objectBankDocument == null) {
            return NO_OBJECT_BANK;
        }
        Element objectBank = objectBankDocument.getRootElement();
        if (objectBank == null) {
            return NO_OBJECT_BANK;
        }
        // The tree root node carries name and ident properties that selectObjectBankElement reads;
        // its children come from the recursive section walk.
        StringBuffer objBankBuff = new StringBuffer(
                "<tree name=\"objectBankTree\" selection=\"single\" ");
        objBankBuff.append("colspan=\"3\" weightx=\"1\" weighty=\"1\" ").append(
                "action=\"selectObjectBankElement\">").append(
                "<node name=\"objectbank\" text=\"objectbank\" ").append(
                "property=\"name=objectbank\" ").append(
                "property=\"ident=none\">").append(
                getSectionElementDetail(objectBank)).append(
                "</node>").append(
                "</tree>");

        return objBankBuff.toString();
    }

    /**
     * Get all elements from a section
     * @param sectionElement section to get elements from
     * @return String to display as a tree
     */
    private String getSectionElementDetail(Element sectionElement) {
        // Walks the direct children of a section, turning each section or item into a tree node
        // whose properties are ident, title and name. The node text is the title, some spaces,
        // then "Category" or the item's question type; sections recurse, so the tree mirrors the
        // nesting.
        StringBuffer buff = new StringBuffer();
        Iterator iter = sectionElement.getChildren().iterator();
        while (iter.hasNext()) {
            Element element = (Element) iter.next();
            // Metadata is read for every child, but for items it is read from their itemmetadata
            // child instead, because that is where item metadata lives.
            Map metaDataList = getMetaDataList(element);
            if (element.getName().equals("item")) {
                metaDataList =
                        getMetaDataList(element.getChild("itemmetadata", IMS_NAMESPACE));
            }

            String name = element.getName();
            // Anything other than a section or an item is left out of the tree.
            if (!name.equals("section") && !name.equals("item")) {
                continue;
            }

            // Only the title goes through noQuote; the ident attribute is copied as it is.
            buff.append("<node ").append("name=\"").append(
                    element.getName()).append("\" ").append(
                    "property=\"ident=").append(element.getAttributeValue("ident")).append("\" ").append(
                    "property=\"title=").append(noQuote(element.getAttributeValue("title"))).append("\" ").append(
                    "property=\"name=").append(element.getName()).append("\" ").append(
                    "text=\"").append(noQuote(element.getAttributeValue("title"))).append("       ");
            // item type
            if (name.equals("section")) {
                buff.append("Category");
            } else {
                // The question type comes from the vocabulary "ixmeren_imsqti_metadatav1p0.txt",
                // field "ixmeren_questiontype". If the vocabulary exists but lacks the field,
                // StringBuffer appends the text "null".
                Map metaData =
                        (Map) metaDataList.get(
                        "ixmeren_imsqti_metadatav1p0.txt");
                if (metaData != null) {
                    String questionType = (String) metaData.get(
                            "ixmeren_questiontype");
                    buff.append(questionType);
                }
            }
            buff.append("\">");
            // Recursion makes nested sections child nodes; items are always leaves.
            if (name.equals("section")) {
                buff.append(getSectionElementDetail(element));
            }

            buff.append("</node>");
        }

        return buff.toString();
    }

    /**
     * An item, category was selected, get xml
     * @throws java.rmi.RemoteException
     */
    public void selectObjectBankElement() throws java.rmi.RemoteException {
        // Remembers the mode, so a change of the full/refs radio buttons can be detected before
        // the selection is handled.
        boolean prevObjectBankFull = objectBankFull;
        // If both radios read as selected, the item-ref check below runs second and wins; if
        // neither does, the mode is unchanged.
        if (getBoolean(find("getObjectBankFull"), "selected")) {
            objectBankFull = true;
        }

        if (getBoolean(find("getObjectBankItemRef"), "selected")) {
            objectBankFull = false;
        }

        // On a mode change the object bank is refetched and the tree rebuilt, and this click loads
        // no element XML, since the rebuilt tree has no selection.
        if (prevObjectBankFull != objectBankFull) {
            objectBankXml = imsQtiService.getObjectBank(sdkSession,
                    currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    objectBankFull);
            removeAll(find("objectBankPanel"));
            try {
                add(find("objectBankPanel"),
                        parse(new ByteArrayInputStream(
                        getPanelObjectBank().getBytes("utf-8"))));
            } catch (IOException ioe) {
                log.error("Could not parse object bank XML", ioe);
            }
        } else {

            // Resets the text area first, so an early return below leaves the placeholder and not
            // the previously shown XML.
            setString(find("createUpdateTextArea"), "text", ENTER_XML);

            Object item = getSelectedItem(find("objectBankTree"));
            log.debug("selected item " + item);
            if (item != null) {
                String ident =
                        (String) getProperty(item, "ident");
                String name = (String) getProperty(item, "name");
                String title = (String) getProperty(item, "title");

                // Copies the selected node's properties onto the text area; update later reads
                // "title" from here as the old category name for a rename.
                putProperty(find("createUpdateTextArea"), "ident", ident);
                putProperty(find("createUpdateTextArea"), "name", name);
                putProperty(find("createUpdateTextArea"), "title", title);

                log.debug("selected item name " + name + " ident " + ident + " title " + title);

                // Selecting the root node shows the whole object bank XML as fetched.
                if (name.equals("objectbank")) {
                    setString(find("createUpdateTextArea"), "text", objectBankXml);
                } else if (name.equals("item")) {
                    String itemStr = null;
                    // In refs mode the object bank lacks item content, so the item is fetched by
                    // ident; in full mode it is found in a fresh parse of objectBankXml.
                    if (!objectBankFull) {
                        itemStr = imsQtiService.getItem(this.sdkSession,
                                this.currentLearningContextId,
                                Long.parseLong(getString(find("templateId"),
                                "text")), ident);
                    } else {
                        Element itemElement =
                                this.getElement(
                                getDocument(objectBankXml).getRootElement(), ident);

                        // An ident not found in the parsed object bank leaves the placeholder text
                        // shown.
                        if (itemElement == null) {
                            log.error("Element missing from object bank XML: ident " +
                                    ident);
                            return;
                        }

                        itemStr = getElementAsString(itemElement);
                    }
                    setString(find("createUpdateTextArea"), "text", itemStr);
                } else if (name.equals("section")) {
                    // Finds the first element in depth-first document order whose title matches;
                    // removing items changes only this freshly parsed copy, never objectBankXml.
                    Element catElement =
                            getElementByTitle(
                            getDocument(objectBankXml).getRootElement(), title);
                    catElement.removeChildren("item");
                    String catStr =
                            this.getElementAsString(catElement);
                    setString(find("createUpdateTextArea"), "text", catStr);
                    // The name property is overwritten to "category" after the section XML is
                    // shown.
                    putProperty(find("createUpdateTextArea"), "name", "category");
                }
            }
        }
    }

    /**
     * Get the current assessment and display it
     */
    public void selectCurrentAssessment() throws java.rmi.RemoteException {
        // The ident is read from the "ident" cell of the selected row, which
        // getPanelAllAssessments builds.
        Object selectedItem = getSelectedItem(find("assessments"));
        // Get ident
        String assmtIdent = getString(find(selectedItem, "ident"), "text");
        String assmtXml = null;

        // Get the assessment full, with item infos, with item refs or only its settings
        if (getBoolean(find("getAssessmentFull"), "selected")) {
            // The radio buttons are tested in order (full, item infos, item refs), and the first
            // one selected decides; with none selected, only the assessment settings are fetched.
            // Full and item infos differ only in the boolean passed to getAssessment.
            assmtXml = imsQtiService.getAssessment(sdkSession,
                    currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    assmtIdent,
                    true);
        } else if (getBoolean(find("getAssessmentItemInfos"), "selected")) {
            assmtXml = imsQtiService.getAssessment(sdkSession,
                    currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    assmtIdent,
                    false);
        } else if (getBoolean(find("getAssessmentItemRef"), "selected")) {
            assmtXml = imsQtiService.getAssessmentWithItemRefs(
                    sdkSession,
                    currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    assmtIdent);
        } else {
            assmtXml = imsQtiService.getAssessmentSettings(
                    sdkSession,
                    currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    assmtIdent);
        }

        // Reset the selected list
        setBoolean(selectedItem, "selected", false);
        // Display XML 
        setString(find("createUpdateTextArea"), "text", assmtXml);
    }

    /**
     * Update the XML
     */
    public void update() throws java.rmi.RemoteException {
        // The branch taken depends on the root element name of the edited XML, not on the selected
        // tree node; title and ident come from properties stored by selectObjectBankElement.
        Object selectedItem = find("createUpdateTextArea");
        String title = (String) getProperty(selectedItem, "title");
        String ident = (String) getProperty(selectedItem, "ident");
        String name = (String) getProperty(selectedItem, "name");
        String xml = getString(selectedItem, "text");

        // Unparsable XML has already been reported in the log by getRootElement, so no service
        // call is made.
        Element rootElement = getRootElement(xml);
        if (rootElement == null) {
            return;
        }

        if (rootElement.getName().equals("objectbank")) {
            currentModLog = this.imsQtiService.updateObjectBank(
                    this.sdkSession, this.currentLearningContextId,
                    Long.parseLong(getString(find("templateId"),
                    "text")), xml);

            // objectBankXml is not refetched in this branch, so the text area and tree show the
            // copy fetched before this update until selectTemplate at the end reloads the tree.
            setString(find("createUpdateTextArea"), "text", objectBankXml);
            removeAll(find("objectBankPanel"));
            try {
                add(find("objectBankPanel"),
                        parse(new ByteArrayInputStream(getPanelObjectBank().
                        getBytes("utf-8"))));
            } catch (IOException ioe) {
                log.debug("Cannot update the Object Bank panel", ioe);
            }
        } else if (rootElement.getName().equals("item") || rootElement.getName().equals("section")) {
            if (rootElement.getName().equals("item")) {
                log.debug("update item ");
                currentModLog = this.imsQtiService.updateItem(this.sdkSession,
                        this.currentLearningContextId,
                        Long.parseLong(getString(find("templateId"), "text")),
                        xml);
            } else {
                // The old title comes from the text area's stored "title" property and the new one
                // from the edited root's title attribute; for example, selecting "Algebra" and
                // editing the title to "Geometry" renames Algebra to Geometry.
                currentModLog = this.imsQtiService.renameCategory(this.sdkSession,
                        this.currentLearningContextId,
                        Long.parseLong(getString(find("templateId"), "text")),
                        title, rootElement.getAttributeValue("title"));
                log.debug("mod log " + currentModLog);
            }

            // The object bank is refetched in the current mode, so the tree reflects the change
            // just made.
            objectBankXml = this.imsQtiService.getObjectBank(sdkSession,
                    currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    objectBankFull);

            removeAll(find("objectBankPanel"));
            try {
                add(find("objectBankPanel"),
                        parse(new ByteArrayInputStream(getPanelObjectBank().
                        getBytes("utf-8"))));
            } catch (IOException ioe) {
                log.debug("Cannot update the Object Bank panel", ioe);
            }
        } else if (rootElement.getName().equals("assessment")) {
            // Assessment changes do not touch the object bank; the summaries are refreshed by
            // selectTemplate below.
            currentModLog = this.imsQtiService.updateAssessment(this.sdkSession,
                    this.currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    xml);
        }
        // The log is shown before the refresh; if no branch matched, currentModLog still holds the
        // previous operation's result.
        this.displayModificationLog();
        this.selectTemplate();
    }

    /**
     * Create the XML
     */
    public void create() throws java.rmi.RemoteException {
        // Same dispatch on the root element name as update, but no properties from the text area
        // are used.
        Object selectedItem = find("createUpdateTextArea");
        String xml = getString(selectedItem, "text");

        Element rootElement = getRootElement(xml);
        if (rootElement == null) {
            return;
        }

        // The object bank cannot be created, only updated, so only a message is written.
        if (rootElement.getName().equals("objectbank")) {
            this.setString(find("log"), "text",
                    "The object bank may not be created. Use update instead.");
        } else if (rootElement.getName().equals("item") ||
                rootElement.getName().equals("section")) {
            if (rootElement.getName().equals("item")) {
                currentModLog = this.imsQtiService.createItem(this.sdkSession,
                        this.currentLearningContextId,
                        Long.parseLong(getString(find("templateId"), "text")),
                        xml);
            } else {
                // Only the section's title attribute is sent; any other content of the section XML
                // is ignored.
                currentModLog = this.imsQtiService.createCategory(this.sdkSession,
                        this.currentLearningContextId,
                        Long.parseLong(getString(find("templateId"), "text")),
                        rootElement.getAttributeValue("title"));
            }

            objectBankXml = this.imsQtiService.getObjectBank(sdkSession,
                    currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    objectBankFull);

            removeAll(find("objectBankPanel"));
            try {
                add(find("objectBankPanel"),
                        parse(new ByteArrayInputStream(getPanelObjectBank().
                        getBytes("utf-8"))));
            } catch (IOException ioe) {
                log.debug("Cannot update Object Bank panel", ioe);
            }
        } else if (rootElement.getName().equals("assessment")) {
            // The whole assessment XML is sent for creation.
            currentModLog = this.imsQtiService.createAssessment(this.sdkSession,
                    this.currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    xml);
        }
        // The log is appended first, then both panels are reloaded for the current template.
        this.displayModificationLog();
        this.selectTemplate();

    }

    /**
     * Delete the XML
     */
    public void delete() throws java.rmi.RemoteException {
        // Items and assessments are deleted by their ident attribute, sections by their title; the
        // rest of the XML is not used.
        Object selectedItem = find("createUpdateTextArea");
        String xml = getString(selectedItem, "text");

        Element rootElement = getRootElement(xml);
        if (rootElement == null) {
            return;
        }
        if (rootElement.getName().equals("objectbank")) {
            this.setString(find("log"), "text",
                    "The object bank may not be deleted. (It may be empty.)");
        } else if (rootElement.getName().equals("item") ||
                rootElement.getName().equals("section")) {
            if (rootElement.getName().equals("item")) {
                currentModLog = this.imsQtiService.deleteItem(this.sdkSession,
                        this.currentLearningContextId,
                        Long.parseLong(getString(find("templateId"), "text")),
                        rootElement.getAttributeValue("ident"));
            } else {
                currentModLog = this.imsQtiService.deleteCategory(this.sdkSession,
                        this.currentLearningContextId,
                        Long.parseLong(getString(find("templateId"), "text")),
                        rootElement.getAttributeValue("title"));
            }

            objectBankXml = this.imsQtiService.getObjectBank(sdkSession,
                    currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    objectBankFull);

            removeAll(find("objectBankPanel"));
            try {
                add(find("objectBankPanel"),
                        parse(new ByteArrayInputStream(getPanelObjectBank().
                        getBytes("utf-8"))));
            } catch (IOException ioe) {
                log.debug("Cannot update Object Bank panel", ioe);
            }
        } else if (rootElement.getName().equals("assessment")) {
            // The assessment is identified by the ident attribute of the edited root element.
            this.imsQtiService.deleteAssessment(this.sdkSession,
                    this.currentLearningContextId,
                    Long.parseLong(getString(find("templateId"), "text")),
                    rootElement.getAttributeValue("ident"));
        }
        // The log is appended, then selectTemplate refreshes the assessment table and the tree.
        this.displayModificationLog();
        this.selectTemplate();
    }

    /**
     * Main method
     * @param args args
     */
    public static void main(String[] args) {
        // Sends log4j output to the console; the root level is ERROR, while the two ixmeren
        // packages, this class's included, log at DEBUG.
        BasicConfigurator.configure();
        Logger.getRootLogger().setLevel(Level.ERROR);

        Logger.getInstance(
                "com.ixmeren.platform.tools.assessment").setLevel(Level.DEBUG);
        Logger.getInstance(
                "com.ixmeren.platform.sdk.assessment").setLevel(Level.DEBUG);

        // Opens the editor in an 800 by 600 window titled "IMS QTI Editor".
        new FrameLauncher("IMS QTI Editor",
                new ImsSimpleEditor(), 800, 600);
    }

    /**
     * Show the log message
     */
    private void displayModificationLog() {        //displays either feedback or error msgs
        // Appends, never replaces, one block to the log area: the date and new ident line, one
        // "[level] message" line per entry, then "Done." and a blank line. With no log or no
        // ident, a placeholder replaces the ident.
        String newIdent = currentModLog != null ? currentModLog.getIdent() : null;
        if (newIdent == null) {
            newIdent = "[No new ident for the last operation]";
        }
        StringBuffer logToDisplay = new StringBuffer(new Date() + " ident: " + newIdent + "\n");
        if (currentModLog != null) {
            LogEntry[] entries = currentModLog.getLogEntries();
            // A null or empty entry array still gives the ident line and "Done.".
            if (entries != null && entries.length != 0) {
                for (int i = 0; i < entries.length; i++) {
                    logToDisplay.append("[" + entries[i].getLevel() + "] " + entries[i].getMessage() + "\n");
                }
            }
        }
        logToDisplay.append("Done.");
        // Appends the block to the existing log text, so earlier results stay visible above it.
        this.setString(find("log"), "text",
                this.getString(find("log"), "text") + logToDisplay.toString() + "\n\n");
    }


    /**
     * Return the element as a string
     * @param element
     * @return string
     */
    private String getElementAsString(Element element) {
        // Raw format adds no indentation or line breaks, and outputting an Element writes no XML
        // declaration; the bytes are decoded with the platform default charset.
        try {
            OutputStream xmlOut = new ByteArrayOutputStream();
            Format format = Format.getRawFormat();
            XMLOutputter xmlOutputter = new XMLOutputter(format);
            xmlOutputter.output(element, xmlOut);
            return xmlOut.toString();
        } catch (IOException ioe) {
            log.error("Could not transform element " + element + " to a string");
        }
        return null;
    }

    /**
    * Get an element by  title
    * @param element element to search from
    * @param titleStr title
    * @return Element null if none
    */
    private Element getElementByTitle(Element element, String titleStr) {
        // Pre-order depth-first search that checks the element itself before its children and
        // returns the first title match, or null.
        String title = element.getAttributeValue("title");
        if (title != null && title.equals(titleStr)) {
            return element;
        }

        List elements = element.getChildren();
        Iterator iter = elements.iterator();
        while (iter.hasNext()) {
            Element el = getElementByTitle((Element) iter.next(), titleStr);
            if (el != null) {
                return el;
            }
        }
        return null;
    }

    /**
    * Get an element by its ident
    * @param element element to search from
    * @param identStr id
    * @return Element null if none
    */
    private Element getElement(Element element, String identStr) {
        // Same depth-first walk as getElementByTitle, but it matches the ident attribute.
        String ident = element.getAttributeValue("ident");
        if (ident != null && ident.equals(identStr)) {
            return element;
        }

        List elements = element.getChildren();
        Iterator iter = elements.iterator();
        while (iter.hasNext()) {
            Element el = getElement((Element) iter.next(), identStr);
            if (el != null) {
                return el;
            }
        }
        return null;
    }

    /**
     * Root element of the XML in the text area, or null (and a note in the
     * log) when it can't be parsed
     */
    private Element getRootElement(String xml) {
        // Writes a note to the log area so create, update and delete can simply return on a null
        // result.
        Document document = getDocument(xml);
        if (document == null) {
            setString(find("log"), "text", "Could not parse the XML in the text area.");
            return null;
        }
        return document.getRootElement();
    }

    /**
     * Transform the xml string into a document
     * @param xml xml
     * @return a jdom document
     */
    private Document getDocument(String xml) {
        if (xml == null) {
            return null;
        }
        // Non-validating parser; external general and parameter entities are turned off, so entity
        // references to outside files are not loaded.
        SAXBuilder saxBuilder = new SAXBuilder(false);
        saxBuilder.setIgnoringElementContentWhitespace(true);
        // Do not resolve external entities
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Reader xmlInReader = new StringReader(xml);
        try {
            Document document = saxBuilder.build(xmlInReader);
            return document;
        } catch (JDOMException jde) {
            log.error("Could not parse XML document", jde);
        } catch (IOException e) {
            log.error("Could not parse XML document", e);
        }
        return null;
    }

    /**
     * Get all the qtiMetaData from an item into a map
     * @param qtiMetaDataList qtiMetaDataList
     * @return qtiMetaData map
     */
    private Map getMetaDataList(Element qtiMetaDataList) {
        // A missing metadata element yields the shared empty map, so callers get null from lookups
        // instead of an exception.
        if (qtiMetaDataList == null) {
            log.debug("getMetaDataList: empty list");
            return Collections.EMPTY_MAP;
        }
        Map metaDataList = new HashMap();
        // Each qtimetadata child becomes one entry keyed by its vocabulary uri; its value maps
        // each field label text to its entry text. For example, a vocabulary "V" with label
        // "ixmeren_questiontype" and entry "X" gives {V={ixmeren_questiontype=X}}.
        List qtiMetaDataElements =
                qtiMetaDataList.getChildren("qtimetadata", IMS_NAMESPACE);
        Iterator iter = qtiMetaDataElements.iterator();
        while (iter.hasNext()) {
            Element qtiMetaData = (Element) iter.next();
            String vocab =
                    qtiMetaData.getChild("vocabulary", IMS_NAMESPACE).getAttributeValue(
                    "uri");
            Map metaData = new HashMap();
            // A vocabulary uri seen twice is overwritten by the later block.
            metaDataList.put(vocab, metaData);
            // All children are scanned, the vocabulary element included; only those with both a
            // fieldlabel and a fieldentry child add a pair.
            Iterator iterTwo = qtiMetaData.getChildren().iterator();
            while (iterTwo.hasNext()) {
                Element field = (Element) iterTwo.next();
                Element key = field.getChild("fieldlabel", IMS_NAMESPACE);
                Element value = field.getChild("fieldentry", IMS_NAMESPACE);
                if (key != null && value != null) {
                    metaData.put(key.getText(), value.getText());
                }
            }
        }
        return metaDataList;
    }

    /**
     * Replace quote by ' to avoid invalid XML exception on the client side
     *
     * @param toEscape to escape
     * @return line
     */
    private String noQuote(String toEscape) {
        // Only the double quote is changed; for example, a title Say "hi" becomes Say 'hi'.
        return toEscape.replace('"', '\'');
    }
}
