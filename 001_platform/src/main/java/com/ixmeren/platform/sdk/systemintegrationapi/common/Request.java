package com.ixmeren.platform.sdk.systemintegrationapi.common;

import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;

/**
 * A request details the list of processing instructions to be
 * carried out by an Adapter bound to a specific Policy.
 * <p>
 * Additional supported fields are:
 * <p>
 * <ul>
 * <li>clientMessageKey - a text string to uniquely identify the Request</li>
 * </ul>
 */
public class Request extends com.ixmeren.platform.coreservice.systemintegrationapi.common.Request {

    /***
     *  A newly instantiated Request without any of the required
     *  Action, Marshalling mechanism or Marshaller Options set
     *<p>
     *
     */
    public Request() {
        // Leaves action, marshaller, options and clientMessageKey unset, as the class comment
        // describes. This subclass adds no fields, so nothing else is set up here.
        super();
    }

    /**
     *  Constructs a newly instantiated Request for a specified
     *  ScriptingPolicy name with the Action, Marshalling mechanism,
     *  Marshaler Options and clientMessageKey set.<p>
     *
     * @param  scriptPolicyName Unique name to identify an ScriptPolicy
     *   to which a ScriptingAdapter is bound
     * @param  actionType  The action to carry out
     * @param  marshaller  Unique name to identify the marshaller
     *   implementation used to read the processing instructions
     * @param  options  A list of options to be passed to the
     *   marshaller implementation
     * @param  clientMessageKey Unique string that clients can
     *   use to identify the message
     *
     */
    public Request(String scriptPolicyName, String actionType,
                   String marshaller, HashMap options, String clientMessageKey) {
        // Arguments go to the core Request unchanged and in the same order. Four of the five are
        // Strings, so a swapped order would still compile; keep it matched to the core
        // constructor.
        super(scriptPolicyName, actionType, marshaller, options, clientMessageKey);
    }

    /**
     *  Constructs a newly instantiated Request for a specified
     *  ScriptingPolicy name with the Action, Marshalling mechanism,
     *  Marshaler Options, clientMessageKey and the Reader and Writer set.<p>
     *
     * @param  scriptPolicyName Unique name to identify an ScriptPolicy
     *   to which a ScriptingAdapter is bound
     * @param  actionType  The action to carry out
     * @param  marshaller  Unique name to identify the marshaller
     *   implementation used to read the processing instructions
     * @param  options  A list of options to be passed to the
     *   marshaller implementation
     * @param  clientMessageKey Unique string that clients can
     *   use to identify the message
     * @param  ir The reader to retrieve the message from
     * @param  ow The writer to push the response into
     *
     */
    public Request(String scriptPolicyName, String actionType,
                                                       String marshaller, HashMap options,
                                                       String clientMessageKey, Reader ir,
                                                       Writer ow) {
        // Same as the five-argument form, plus the reader the message comes from and the writer
        // the response goes to. Nothing here opens or closes them.
        super(scriptPolicyName, actionType, marshaller, options,
                                  clientMessageKey, ir, ow);
    }
}
