package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.assessment.axis.client.model.AssessmentSummary;
import com.ixmeren.platform.sdk.assessment.axis.common.CategoryNotFoundWSException;
import com.ixmeren.platform.sdk.assessment.axis.common.DuplicateCategoryWSException;
import com.ixmeren.platform.sdk.assessment.axis.common.DuplicateIdentWSException;
import com.ixmeren.platform.sdk.assessment.axis.common.LogEntry;
import com.ixmeren.platform.sdk.assessment.axis.common.ModificationLog;
import com.ixmeren.platform.sdk.assessment.axis.common.XmlSerializationWSException;
import com.ixmeren.platform.sdk.assessment.common.AssessmentAuthoringService;
import com.ixmeren.platform.sdk.context.gen.SessionVO;
import com.ixmeren.platform.stubs.server.VistaData.Lc;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis.AxisFault;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.filter.ElementFilter;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Stand-in for Vista's assessment authoring EJB bean (AssessmentAuthoringService), which the
 * project has no Axis facade for: stubs/vista-server.wsdd serves it at ImsQuestionAndTestService
 * through Axis's EJB provider. Per learning context and template it keeps an object bank (items
 * and categories, the sections) and the assessments as IMS QTI 1.2 XML, starting from the QTI
 * children of the template in the seed. A duplicate ident gives the DuplicateIdent fault, a
 * missing category CategoryNotFound, an existing one DuplicateCategory, XML that is no QTI
 * object of the expected kind XmlSerialization.
 */
public class AssessmentBean implements AssessmentAuthoringService {

    private static final Namespace QTI = Namespace.getNamespace("http://www.imsglobal.org/xsd/ims_qtiasiv1p2");
    private static final int FULL = 0, INFO = 1, REFS = 2;

    /** The object bank and assessments of one template of a learning context. */
    private static class Bank {
        Element objectBank;
        Map<String, Element> assessments = new LinkedHashMap<String, Element>();
    }

    private final VistaData data;
    private final Map<String, Bank> banks = new HashMap<String, Bank>();
    private long lastIdent;

    public AssessmentBean(VistaData data) {
        this.data = data;
    }

    private Bank bank(SessionVO session, long lcId, long templateId) throws AxisFault {
        if (data.callerOf(session) == null)
            throw new AxisFault("The session is not valid; log in again");
        Lc lc = data.lcs.get(lcId);
        if (lc == null || !lc.templateIds.contains(templateId))
            throw new AxisFault("No template " + templateId + " in learning context " + lcId);
        String key = lcId + "/" + templateId;
        Bank bank = banks.get(key);
        if (bank == null) {
            bank = new Bank();
            bank.objectBank = new Element("objectbank", QTI);
            for (Iterator i = lc.seed.getChildren("template").iterator(); i.hasNext(); ) {
                Element template = (Element) i.next();
                if (!String.valueOf(templateId).equals(template.getAttributeValue("templateId")))
                    continue;
                if (template.getChild("objectbank", QTI) != null)
                    bank.objectBank = (Element) template.getChild("objectbank", QTI).clone();
                for (Iterator a = template.getChildren("assessment", QTI).iterator(); a.hasNext(); ) {
                    Element assessment = (Element) ((Element) a.next()).clone();
                    bank.assessments.put(assessment.getAttributeValue("ident"), assessment);
                }
            }
            banks.put(key, bank);
        }
        return bank;
    }

    private static Element parse(String xml, String root) throws AxisFault {
        Element element;
        try {
            element = new SAXBuilder(false).build(new StringReader(xml)).detachRootElement();
        } catch (Exception e) {
            throw new XmlSerializationWSException(e.getMessage());
        }
        if (!element.getName().equals(root) || !QTI.equals(element.getNamespace()))
            throw new XmlSerializationWSException("Expected a QTI " + root + ", not " + element.getQualifiedName());
        return element;
    }

    private static String toXml(Element element) {
        return new XMLOutputter(Format.getPrettyFormat()).outputString(element);
    }

    /** @return the QTI elements of that name below the element */
    private static List<Element> descendants(Element element, String name) {
        List<Element> found = new ArrayList<Element>();
        for (Iterator i = element.getDescendants(new ElementFilter(name, QTI)); i.hasNext(); )
            found.add((Element) i.next());
        return found;
    }

    /** @return the QTI element of that name below the element whose attribute has the value, or null */
    private static Element find(Element element, String name, String attribute, String value) {
        for (Element e : descendants(element, name))
            if (value != null && value.equals(e.getAttributeValue(attribute)))
                return e;
        return null;
    }

    private Element item(Bank bank, String ident) throws AxisFault {
        Element item = find(bank.objectBank, "item", "ident", ident);
        if (item == null)
            throw new AxisFault("No item " + ident + " in the object bank");
        return item;
    }

    private static Element category(Bank bank, String title) throws AxisFault {
        Element section = find(bank.objectBank, "section", "title", title);
        if (section == null)
            throw new CategoryNotFoundWSException("No category " + title);
        return section;
    }

    private Element assessment(Bank bank, String ident) throws AxisFault {
        Element assessment = bank.assessments.get(ident);
        if (assessment == null)
            throw new AxisFault("No assessment " + ident);
        return assessment;
    }

    /** Gives the element a new ident of its kind if it has none. */
    private String ident(Element element) {
        String ident = element.getAttributeValue("ident");
        if (ident == null || ident.length() == 0) {
            ident = element.getName() + "_" + (++lastIdent);
            element.setAttribute("ident", ident);
        }
        return ident;
    }

    private static ModificationLog log(String ident, String message) {
        ModificationLog log = new ModificationLog();
        log.setIdent(ident);
        log.setLogEntries(new LogEntry[] {new LogEntry("INFO", message)});
        return log;
    }

    /**
     * @return a copy of the element whose items are whole (FULL), cut to their ident, title
     *         and metadata (INFO), or replaced by item references (REFS)
     */
    private static Element copy(Element element, int items) {
        Element copy = (Element) element.clone();
        if (items == FULL)
            return copy;
        for (Element item : descendants(copy, "item")) {
            Element other;
            if (items == INFO) {
                other = new Element("item", QTI);
                other.setAttribute("ident", item.getAttributeValue("ident"));
                other.setAttribute("title", item.getAttributeValue("title", ""));
                if (item.getChild("itemmetadata", QTI) != null)
                    other.addContent((Element) item.getChild("itemmetadata", QTI).clone());
            } else {
                other = new Element("itemref", QTI);
                other.setAttribute("linkrefid", item.getAttributeValue("ident"));
            }
            Element parent = item.getParentElement();
            parent.setContent(parent.indexOf(item), other);
        }
        return copy;
    }

    public synchronized String getItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String qtiIdent) throws AxisFault {
        return toXml(item(bank(sessionInfo, contextInfoId, ixmeRenObjectId), qtiIdent));
    }

    public synchronized ModificationLog createItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String xmlData) throws AxisFault {
        Bank bank = bank(sessionInfo, contextInfoId, ixmeRenObjectId);
        Element item = parse(xmlData, "item");
        if (find(bank.objectBank, "item", "ident", item.getAttributeValue("ident")) != null)
            throw new DuplicateIdentWSException(item.getAttributeValue("ident"));
        String ident = ident(item);
        bank.objectBank.addContent(item);
        return log(ident, "Item " + ident + " created");
    }

    public synchronized ModificationLog updateItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String xmlData) throws AxisFault {
        Bank bank = bank(sessionInfo, contextInfoId, ixmeRenObjectId);
        Element item = parse(xmlData, "item");
        Element old = item(bank, item.getAttributeValue("ident"));
        Element parent = old.getParentElement();
        parent.setContent(parent.indexOf(old), item);
        return log(item.getAttributeValue("ident"), "Item " + item.getAttributeValue("ident") + " updated");
    }

    public synchronized ModificationLog deleteItem(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String ident) throws AxisFault {
        item(bank(sessionInfo, contextInfoId, ixmeRenObjectId), ident).detach();
        return log(ident, "Item " + ident + " deleted");
    }

    public synchronized ModificationLog createCategory(SessionVO sessionInfo, long contextInfoId,
            long ixmeRenObjectId, String categoryPath) throws AxisFault {
        Bank bank = bank(sessionInfo, contextInfoId, ixmeRenObjectId);
        if (find(bank.objectBank, "section", "title", categoryPath) != null)
            throw new DuplicateCategoryWSException("Category " + categoryPath + " exists");
        Element section = new Element("section", QTI);
        section.setAttribute("title", categoryPath);
        bank.objectBank.addContent(section);
        return log(ident(section), "Category " + categoryPath + " created");
    }

    public synchronized ModificationLog deleteCategory(SessionVO sessionInfo, long contextInfoId,
            long ixmeRenObjectId, String categoryPath) throws AxisFault {
        Element section = category(bank(sessionInfo, contextInfoId, ixmeRenObjectId), categoryPath);
        section.detach();
        return log(section.getAttributeValue("ident"), "Category " + categoryPath + " deleted with "
                + descendants(section, "item").size() + " items");
    }

    public synchronized ModificationLog renameCategory(SessionVO sessionInfo, long contextInfoId,
            long ixmeRenObjectId, String categoryPath, String newName) throws AxisFault {
        Bank bank = bank(sessionInfo, contextInfoId, ixmeRenObjectId);
        Element section = category(bank, categoryPath);
        if (find(bank.objectBank, "section", "title", newName) != null)
            throw new DuplicateCategoryWSException("Category " + newName + " exists");
        section.setAttribute("title", newName);
        return log(section.getAttributeValue("ident"), "Category " + categoryPath + " renamed to " + newName);
    }

    public synchronized String getAssessment(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String name, boolean includeDetails) throws AxisFault {
        Element assessment = assessment(bank(sessionInfo, contextInfoId, ixmeRenObjectId), name);
        return toXml(copy(assessment, includeDetails ? FULL : INFO));
    }

    public synchronized String getAssessmentWithItemRefs(SessionVO sessionInfo, long contextInfoId,
            long ixmeRenObjectId, String ident) throws AxisFault {
        return toXml(copy(assessment(bank(sessionInfo, contextInfoId, ixmeRenObjectId), ident), REFS));
    }

    public synchronized String getAssessmentSettings(SessionVO sessionInfo, long contextInfoId,
            long ixmeRenObjectId, String ident) throws AxisFault {
        Element settings = copy(assessment(bank(sessionInfo, contextInfoId, ixmeRenObjectId), ident), FULL);
        settings.removeChildren("section", QTI);
        return toXml(settings);
    }

    /**
     * The maximum score of an assessment is the sum of the maximum values its items' outcomes declare.
     */
    public synchronized AssessmentSummary[] getAssessmentSummaries(SessionVO sessionInfo, long contextInfoId,
            long ixmeRenObjectId) throws AxisFault {
        List<AssessmentSummary> summaries = new ArrayList<AssessmentSummary>();
        for (Element assessment : bank(sessionInfo, contextInfoId, ixmeRenObjectId).assessments.values()) {
            AssessmentSummary summary = new AssessmentSummary();
            summary.setIdent(assessment.getAttributeValue("ident"));
            summary.setTitle(assessment.getAttributeValue("title", ""));
            summary.setNumberOfAssessmentItems(descendants(assessment, "item").size());
            double maxScore = 0;
            for (Element decvar : descendants(assessment, "decvar"))
                maxScore += Double.parseDouble(decvar.getAttributeValue("maxvalue", "0"));
            summary.setMaxScore(maxScore);
            summaries.add(summary);
        }
        return summaries.toArray(new AssessmentSummary[summaries.size()]);
    }

    public synchronized ModificationLog createAssessment(SessionVO sessionInfo, long contextInfoId,
            long ixmeRenObjectId, String xmlData) throws AxisFault {
        Bank bank = bank(sessionInfo, contextInfoId, ixmeRenObjectId);
        Element assessment = parse(xmlData, "assessment");
        if (bank.assessments.containsKey(assessment.getAttributeValue("ident")))
            throw new DuplicateIdentWSException(assessment.getAttributeValue("ident"));
        String ident = ident(assessment);
        bank.assessments.put(ident, assessment);
        return log(ident, "Assessment " + ident + " created with "
                + descendants(assessment, "item").size() + " items");
    }

    public synchronized ModificationLog updateAssessment(SessionVO sessionInfo, long contextInfoId,
            long ixmeRenObjectId, String xmlData) throws AxisFault {
        Bank bank = bank(sessionInfo, contextInfoId, ixmeRenObjectId);
        Element assessment = parse(xmlData, "assessment");
        String ident = assessment.getAttributeValue("ident");
        assessment(bank, ident);
        bank.assessments.put(ident, assessment);
        return log(ident, "Assessment " + ident + " updated");
    }

    public synchronized boolean deleteAssessment(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            String ident) throws AxisFault {
        return bank(sessionInfo, contextInfoId, ixmeRenObjectId).assessments.remove(ident) != null;
    }

    public synchronized String getObjectBank(SessionVO sessionInfo, long contextInfoId, long ixmeRenObjectId,
            boolean includeDetails) throws AxisFault {
        return toXml(copy(bank(sessionInfo, contextInfoId, ixmeRenObjectId).objectBank, includeDetails ? FULL : INFO));
    }

    /**
     * Replaces the object bank; its items' idents must differ.
     */
    public synchronized ModificationLog updateObjectBank(SessionVO sessionInfo, long contextInfoId,
            long ixmeRenObjectId, String xmlData) throws AxisFault {
        Bank bank = bank(sessionInfo, contextInfoId, ixmeRenObjectId);
        Element objectBank = parse(xmlData, "objectbank");
        List<String> idents = new ArrayList<String>();
        for (Element item : descendants(objectBank, "item")) {
            if (idents.contains(item.getAttributeValue("ident")))
                throw new DuplicateIdentWSException(item.getAttributeValue("ident"));
            idents.add(ident(item));
        }
        for (Element section : descendants(objectBank, "section"))
            ident(section);
        bank.objectBank = objectBank;
        return log(null, "Object bank updated: " + descendants(objectBank, "section").size() + " categories, "
                + idents.size() + " items");
    }

    public String getReleaseVersion() {
        return data.releaseVersion;
    }

    public boolean isCompatibleWith(String clientVersionStr) {
        return data.isCompatibleWith(clientVersionStr);
    }
}
