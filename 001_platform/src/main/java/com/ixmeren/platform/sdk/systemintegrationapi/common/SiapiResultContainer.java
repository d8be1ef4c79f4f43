package com.ixmeren.platform.sdk.systemintegrationapi.common;

import com.ixmeren.platform.framework.logger.ClassLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *  SiapiResultContainer is used to encompass more than one SiapiResult(s)
 *  into one container.<p>
 *
 */
public class
SiapiResultContainer implements Serializable, Cloneable  {

    private static final ClassLogger LOG = ClassLogger.getInstance(SiapiResultContainer.class);

    private String statusCode;
    private long timestamp;
    private String clientMessageKey;
    private StringBuffer overallMessage;
    private ArrayList siapiResults;

    /**
     * Its somewhat of a code flag. It indicates whether the toString() method
     * of this class returns a complete result obtained from concatenating all of
     * the SiapiResults XML+ overallMessage or only the overallMessage. When false,
     * the toString() returns only the overallMessage. Default=false
     */
    private boolean fullResult = false;

    // constructor
    /**
     * Constructs a SiapiResultContainer. <p>
     *
     */
    public SiapiResultContainer() {
        // The timestamp records construction time. overallMessage starts empty rather than null,
        // so merge, getOverallMessage and toString can use it directly.
        siapiResults = new ArrayList();
        timestamp = System.currentTimeMillis();
        overallMessage = new StringBuffer("");
    }
    /**
     * Adds the given SiapiResult to the list of results.<p>
     *
     * @param  result  a SiapiResult to be added to the list
     */
    public void
        addRecord(SiapiResult result){
            siapiResults.add(result);
    }

    /**
     * Merges the other SiapiResultContainer into this one.<p>
     *
     * @param  that  the SiapiResultContainer to be merged into this one
     */
    public void
    merge(SiapiResultContainer that){
        // The same SiapiResult instances end up in both containers; they are not copied. From the
        // other container only the overallMessage text is appended; its key, timestamp, status and
        // fullResult flag are ignored.
        siapiResults.addAll(that.siapiResults);
        // Merging overallMessage if one was set.
        if(that.overallMessage != null) {
            overallMessage.append(that.overallMessage);
        }
    }

    /**
     * Gets an ArrayList of resultant SiapiREsult(s). <p>
     *
     * @return  a list of all SiapiResult(s) represented in this container
     */
    public ArrayList
    getSiapiResults() {
        // Returns the live list. Adding to it or removing from it changes this container and its
        // computed status.
        return siapiResults;
    }

    /**
     * Sets this Container with an ArrayList of SiapiResult(s). <p>
     * If there are others, they will be replaced with the specified SiapiResult(s).
     *
     * @param  results an ArrayList of SiapiResult(s) to be added to this container
     */
    public void
    setSiapiResults(ArrayList results) {
        // Stores the caller's list itself, not a copy, and getStatusCode and toString read that
        // list from then on.
        siapiResults = results;
    }

    /**
     * Returns the status of this container. <p>
     *
     * @return a string indicating the status of this container
     */
    public String
    getStatusCode() {
        SiapiResult result = new SiapiResultImpl();
        String _statusCode = null;
        int success =0;
        int failure =0;
        int i;

        for(i=0; i< siapiResults.size(); i++) {
            result = (SiapiResult)siapiResults.get(i);
            _statusCode = result.getResultType();
            if(_statusCode.equalsIgnoreCase("success")) {
                success ++;
            } else if (_statusCode.equalsIgnoreCase("failure")) {
                failure ++;
            }
        }
        // The status is derived from the results on every call and written to statusCode,
        // replacing any value given to setStatusCode. Types match ignoring case, and any other
        // type counts toward neither tally. For example, 2 success and 1 failure give
        // PARTIAL_FAILURE, and so do 3 success and 1 of another type. An empty list gives SUCCESS,
        // because 0 equals the size 0.
        if (success == siapiResults.size()) {
            statusCode = StatusCode.SUCCESS.toString();
        } else if (failure ==  siapiResults.size()) {
            statusCode = StatusCode.FAILURE.toString();
        } else {
            statusCode = StatusCode.PARTIAL_FAILURE.toString();
        }
        return statusCode;
    }

    /**
     * Sets the status of this container with the given string. <p>
     *
     * @param  code a String indicating status of a container
     */
    public void
    setStatusCode(String code) {
        statusCode = code;
    }

    /**
     * Returns the timestamp in which this container was created. <p>
     *
     * @return  timestamp in milliseconds
     */
    public long
    getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the timestamp of this container. <p>
     */
    public void
    setTimestamp() {
        timestamp = System.currentTimeMillis();
    }

    /**
     * Returns the clientKey to Messages. <p>
     *
     * @return  a client message key for a message
     */
    public String
    getClientMessageKey() {
        return clientMessageKey;
    }

    /**
     * Sets the clientKey to messages. <p>
     *
     * @param  key  a client message key for a message
     */
    public void
    setClientMessageKey(String key) {
        clientMessageKey = key;
    }

    /**
     * Returns overallMessage of the resultant container if one was set.<p>
     *
     * @return  the overall message of this container
     */
    public String
    getOverallMessage() {
        return overallMessage.toString();
    }

    /**
     * Sets the overallMessage of this container. <p>
     *
     * @param  message  message to be displayed as the result for this container.<p>
     */
    public void
    setOverallMessage(String message) {
        overallMessage = new StringBuffer(message);
    }
    /**
     * Returns  a fullResult for this container. <p>
     *
     * @return  a fullResult for a container
     */
    public boolean
    isFullResult() {
        return fullResult;
    }

    /**
     * Sets this container to return as a FullResult. <p>
     */
    public void
    setFullResultToTrue() {
        fullResult = true;
    }

    /**
     * Sets this container to return as PartialResult. <p>
     */
    public void
    setFullResultToFalse() {
        fullResult = false;
    }

    /**
     * Sets the FullResult to the given flag. <p>
     *
     * @param  flag a boolean indicating the type of the results
     */
    public void
    setFullResultTo(boolean flag) {
        fullResult = flag;
    }

    /**
     * Converts this to a String. <p>
     * Currently only the overallMessage of this container is returned unless
     * fullResult flag is set true.
     *
     * @return  a string representation of this container
     */
    public String
    toString() {
        // By default only the message text is returned, with no XML wrapper.
        if(!fullResult) {
            return overallMessage.toString();
        }
        // Construct an XML collecting overallMessage and SiapiResults in the ArrayList.
        StringBuffer result = new StringBuffer();
        // getStatusCode recomputes the status here and stores it as a side effect.
        result.append("<siapiresult status='" + getStatusCode() + "' message='" + overallMessage + "' " +
                        " timestamp='" + timestamp + "' " + ">\n");
        SiapiResult siapiResult;
        Iterator i = siapiResults.iterator();
        while (i.hasNext()) {
            // Every list element must be a SiapiResult, or this cast fails.
            siapiResult = new SiapiResultImpl((SiapiResult)i.next());            
            result.append(siapiResult.toString());
        }
        result.append("</siapiresult>" + "\n");

        return  result.toString();
    }

    /**
     * Constructs and returns a new SiapiResultContainer as a copy of this one.
     * @return SiapiResultContainer cloned object of this one.
     */
    public Object clone() {
        SiapiResultContainer nObj = null;
        try {
            nObj = (SiapiResultContainer)super.clone();
            // The list is cloned, so adding or removing results does not affect the original. The
            // SiapiResult objects and the overallMessage buffer stay shared, so merge on either
            // container appends to the message of both.
            nObj.siapiResults = (ArrayList)this.siapiResults.clone();
            
        } catch (Exception e) {
            // On failure the error is logged and null is returned instead of an exception.
            LOG.info("clone()", "Exception in SiapiResultContainer: problem cloning SiapiResultContainer. ",e);
        }
        return nObj;
    }
}
