/*
 * Gives translation adapters a base on top of the lifecycle adapter: process, postProcess,
 * translateRequest and translateResult are empty, so subclasses override only the steps they need,
 * while getUsage and getHelp must be supplied. A separate HashMap of settings, apart from the
 * Hashtable passed to the parent constructor, is held here; it starts null and is filled only
 * through setSettings, and toString reports it. Shared usage and help text are offered as
 * constants.
 */
package com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents;

import com.ixmeren.platform.framework.logger.SDKLogger;
import com.ixmeren.platform.sdk.systemintegrationapi.common.ProcessingRecord;
import com.ixmeren.platform.sdk.systemintegrationapi.common.Request;

import java.util.HashMap;
import java.util.Hashtable;

public abstract class TranslationAdapter extends AbstractVistaResourceAdapter {
    /**
     * Resolves the class once through loadClass and keeps it in translationAdapterClass; a failed
     * lookup raises NoClassDefFoundError while the class is being initialized.
     */
    private static final SDKLogger LOG = SDKLogger
            .getInstance(TranslationAdapter.translationAdapterClass == null ? (TranslationAdapter.translationAdapterClass = loadClass("com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents.TranslationAdapter"))
                    : TranslationAdapter.translationAdapterClass);
    public static final String DEFAULT_USAGE_STRING =
            "usage: siapi <adapter> <action> <option> [optional parameters]\n";
    /**
     * Starts with the same line as DEFAULT_USAGE_STRING, then lists each action and option with
     * its arguments, square brackets marking optional ones.
     */
    public static final String DEFAULT_HELP_STRING =
            "usage: siapi <adapter> <action> <option> [optional parameters]\nWhere:\n"
                    +
                    "\tAction option   \tArgs\n" +
                    "\timport restrict \t--filename=<xml file>\n" +
                    "\texport snapshot \t--filename=<outputfile>\n" +
                    "\texport person_record \t--filename=<outputfile>\n" +
                    " \t\t\t\t--imsid=<sourcedid.id>\n" +
                    "\t\t\t\t--imssource=<sourcedid.source>\n" +
                    "\texport group_record \t--filename=<outputfile>\n" +
                    "\t\t\t\t--imsid=<sourcedid.id>\n" +
                    "\t\t\t\t--imssource=<sourcedid.source>\n" +
                    "\t\t\t\t[--personlist=<personlist>]\n" +
                    "\texport group_final_grades --filename=<outputfile>\n" +
                    "\t\t\t\t--imsid=<sourcedid.id>\n" +
                    "\t\t\t\t--imssource=<sourcedid.source>\n" +
                    "\t\t\t\t[--personlist=<personlist>]\n" +
                    "\texport group_midterm_grades --filename=<outputfile>\n" +
                    "\t\t\t\t--imsid=<sourcedid.id>\n" +
                    "\t\t\t\t--imssource=<sourcedid.source>\n" +
                    "\t\t\t\t[--personlist=<personlist>]\n";

    private HashMap _settings;


    /**
     * Creates a TranslationAdapter from the component settings
     *
     * @param settings
     */
    public TranslationAdapter(Hashtable settings) {
        super(settings);
        // Cleared after the parent constructor, so toString gives "TranslationAdapter: null" until
        // setSettings is called.
        _settings = null;
        LOG.debug("TranslationAdapter()", "TranslationAdapter constructionMethod");
    }


    /*
     * implementation for process()
     * @see com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents.AbstractVistaResourceAdapter#process(com.ixmeren.platform.sdk.systemintegrationapi.common.ProcessingRecord)
     */
    public void process(ProcessingRecord p) {
    }


    /*
     * implementation for postProcess
     * @see com.ixmeren.platform.coreservice.systemintegrationapi.service.adapters.deployablecomponents.AbstractVistaResourceAdapter#postProcess(com.ixmeren.platform.sdk.systemintegrationapi.common.ProcessingRecord)
     */
    public void postProcess(ProcessingRecord p) {
    }


    /**
     * No-op; the throws clause lets an override report a failed translation as
     * TranslationException.
     */
    public void translateRequest(Request req) throws TranslationException {
    }


    public void translateResult(Request req) throws TranslationException {
    }

    public abstract String getUsage();


    /**
     * Made abstract again, which overrides the parent's null-returning default, so every concrete
     * subclass must supply its own help text.
     */
    public abstract String getHelp();


    /**
     * Get the settings object
     *
     * @return HashMap
     */
    public HashMap getSettings() {
        return _settings;
    }


    /**
     * set the HashMap setting for this adapter
     *
     * @param settings
     */
    public void setSettings(HashMap settings) {
        // Keeps the given map itself, so later changes to it show through getSettings and
        // toString.
        _settings = settings;
    }


    /**
     * overridden toString() gives object state
     *
     * @return String
     */
    public String toString() {
        LOG.debug("toString()", "toString called");
        // Uses HashMap's own toString, e.g. a map holding a=b gives "TranslationAdapter: {a=b}".
        return new StringBuffer().append("TranslationAdapter: ").append(_settings).toString();

    }



    static Class translationAdapterClass;

    /**
     * Looks up the class by name and turns a ClassNotFoundException into NoClassDefFoundError with
     * the same message.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
