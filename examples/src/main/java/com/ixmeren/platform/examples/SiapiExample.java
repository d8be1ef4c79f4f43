/*
 * Runs one import the way the server would, with no server: main creates ExampleAdapter with a
 * component table of type TranslationAdapter, gives it settings and a channel adapter set, and
 * starts it. It then fills a SimpleXMLEnterpriseObject with the import-person action, the
 * command-line transport, a new error holder and the XML of the file named by the first argument.
 * It wraps that object in a Record and calls process, then postProcess. The error details left in
 * the holder become the result container that is printed.
 */
package com.ixmeren.platform.examples;

import com.ixmeren.platform.coreservice.systemintegrationapi.framework.channel.ChannelAdapterSet;
import com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents.Context;
import com.ixmeren.platform.sdk.systemintegrationapi.common.Constants;
import com.ixmeren.platform.sdk.systemintegrationapi.common.EnterpriseObject;
import com.ixmeren.platform.sdk.systemintegrationapi.common.ErrorCode;
import com.ixmeren.platform.sdk.systemintegrationapi.common.ErrorDatum;
import com.ixmeren.platform.sdk.systemintegrationapi.common.ImportErrorMsgHolder;
import com.ixmeren.platform.sdk.systemintegrationapi.common.Message;
import com.ixmeren.platform.sdk.systemintegrationapi.common.ProcessingRecord;
import com.ixmeren.platform.sdk.systemintegrationapi.common.SiapiResultContainer;
import com.ixmeren.platform.sdk.systemintegrationapi.common.SimpleXMLEnterpriseObject;
import com.ixmeren.platform.sdk.systemintegrationapi.common.SourcedId;
import com.ixmeren.platform.sdk.systemintegrationapi.service.adapters.deployablecomponents.TranslationAdapter;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Does the server's part for a translation adapter: creates it with its
 * component settings, gives it its settings, starts it, has it import the
 * persons of an IMS Enterprise file and prints the &lt;siapiresult&gt; XML.
 * <p>
 * usage: SiapiExample &lt;IMS Enterprise xml file&gt;
 */
public class SiapiExample {

    /**
     * A minimal institution adapter: a person without a name is an error,
     * one without an email a warning.
     */
    public static class ExampleAdapter extends TranslationAdapter {

        public ExampleAdapter(Hashtable settings) {
            super(settings);
        }

        /**
         * Counts each person child of the root and records at most one finding for it: an error
         * when it has no name element, else a warning when it has no email, so a person missing
         * both gives only the error. Three persons, one without a name and one without only an
         * email, give a count of 3, one error detail and one warning detail.
         */
        public void process(ProcessingRecord p) {
            EnterpriseObject eo = p.getEnterpriseObject();
            ImportErrorMsgHolder errors = eo.getErrorHolder();
            try {
                // Parses the XML the enterprise object holds; any failure while parsing or walking
                // the persons lands in the catch below.
                Element enterprise = new SAXBuilder().build(eo.getXmlEnterpriseObject()).getRootElement();
                // getChildren matches only direct children named person in no namespace, so
                // persons nested deeper or in a namespace are not seen.
                for (Iterator i = enterprise.getChildren("person").iterator(); i.hasNext();) {
                    Element person = (Element) i.next();
                    // A person without a sourcedid element makes getChild return null here, and
                    // the resulting exception ends the loop in the catch, so later persons are not
                    // checked.
                    String id = person.getChild("sourcedid").getChildText("id");
                    errors.incrementProcessingCount();
                    if (person.getChild("name") == null) {
                        errors.addErrorDetail(new ErrorDatum(null, ErrorCode.CONSTRAINT_VIOLATION,
                                "person " + id + " has no name"));
                    } else if (person.getChild("email") == null) {
                        errors.addWarnDetail(new ErrorDatum(null, ErrorCode.OTHER,
                                "person " + id + " has no email"));
                    }
                }
            } catch (Exception e) {
                // Every exception, whatever its cause, is recorded as one XML_NOT_VALID error
                // carrying the exception's message.
                errors.addErrorDetail(new ErrorDatum(null, ErrorCode.XML_NOT_VALID, e.getMessage()));
            }
        }

        public String getUsage() {
            return DEFAULT_USAGE_STRING;
        }

        public String getHelp() {
            return DEFAULT_HELP_STRING;
        }
    }

    /**
     * The record the server hands the adapter: the enterprise object and
     * its processing state.
     */
    static class Record implements ProcessingRecord {
        private EnterpriseObject eo;
        private String recordName;
        private boolean callback, retry, abort;
        private Message toProcess, response;
        private SourcedId user;

        Record(EnterpriseObject eo) { this.eo = eo; }

        /**
         * Adapter, action, transport and lcId go straight to the enterprise object, so what the
         * adapter sets through the record is what main later prints; the other properties live
         * only in this record's fields.
         */
        public void setAdapter(String adapter) { eo.setAdapter(adapter); }
        public String getAdapter() { return eo.getAdapter(); }
        public String getAction() { return eo.getAction(); }
        public void setAction(String action) { eo.setAction(action); }
        public void setTransport(String transport) { eo.setTransport(transport); }
        public String getTransport() { return eo.getTransport(); }
        public SourcedId getLcId() { return eo.getLcId(); }
        public void setLcId(SourcedId lcId) { eo.setLcId(lcId); }
        public void setRecordName(String recordName) { this.recordName = recordName; }
        public String getRecordName() { return recordName; }
        public void setCallbackRequired(boolean cBack) { callback = cBack; }
        public boolean isCallbackRequired() { return callback; }
        public boolean shouldRetry() { return retry; }
        public void setRetry(boolean retry) { this.retry = retry; }
        public boolean shouldAbort() { return abort; }
        public void setAbort(boolean abort) { this.abort = abort; }
        public Message getMessageToProcess() { return toProcess; }
        public void setMessageToProcess(Message m) { toProcess = m; }
        public Message getResponseMessage() { return response; }
        public void setResponseMessage(Message m) { response = m; }
        public EnterpriseObject getEnterpriseObject() { return eo; }
        /**
         * Replacing the enterprise object also redirects the four forwarded properties above to
         * the new one.
         */
        public void setEnterpriseObject(EnterpriseObject eo) { this.eo = eo; }
        public SourcedId getCurrentExecutingUser() { return user; }
        public void setCurrentExecutingUser(SourcedId sourcedId) { user = sourcedId; }
    }

    public static void main(String[] args) throws Exception {
        Hashtable component = new Hashtable();
        component.put("type", "TranslationAdapter");
        ExampleAdapter adapter = new ExampleAdapter(component);
        HashMap settings = new HashMap();
        settings.put("datasource", "Registrar");
        adapter.setSettings(settings);
        adapter.setChannelAdapterSet(new ChannelAdapterSet());
        adapter.start(new Context());

        SimpleXMLEnterpriseObject eo = new SimpleXMLEnterpriseObject();
        eo.setAdapter("example");
        eo.setAction(Constants.ACTION_IMPORT_PERSON);
        eo.setTransport(Constants.TRANSPORT_TYPE_CMDLINE);
        // process reads and writes this holder, and main reads the error details back from it
        // after processing.
        eo.setErrorHolder(new ImportErrorMsgHolder());
        FileReader in = new FileReader(args[0]);
        try {
            eo.setXmlEnterpriseObject(in);
            Record record = new Record(eo);
            adapter.process(record);
            adapter.postProcess(record);
        } finally {
            in.close();
            adapter.stop();
        }

        SiapiResultContainer results = new SiapiResultContainer();
        // Only what the holder lists as error details goes into the result container.
        results.setSiapiResults((ArrayList) eo.getErrorHolder().getErrorDetails());
        results.setFullResultToTrue();
        eo.setResultContainer(results);
        // The XML is printed through the string form of the container the enterprise object
        // returns.
        System.out.print(eo.getResultContainer());
    }
}
