/*
 * Collects the outcome of an import run: an overall message and per-record results kept in a
 * SiapiResultContainer, plus a record count and a status derived from them. Error and warning
 * details go into the same result list, so both getters return that one list and both setters
 * clear it. The count and the result list change independently; the status is only recomputed when
 * updateProcessingStatus runs, which merge does after summing counts.
 */
package com.ixmeren.platform.sdk.systemintegrationapi.common;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class ImportErrorMsgHolder implements Serializable, Cloneable
{

    private SiapiResultContainer container = null;

    private long processingCount = 0;

    private StatusCode processingStatus = StatusCode.UNPROCESSED;

    public ImportErrorMsgHolder()
    {
        container = new SiapiResultContainer();
    }

    public ImportErrorMsgHolder(ImportErrorMsgHolder iemh)
    {
        // The copy shares the container, so results added through either holder appear in both;
        // clone gives a separate container.
        this.container = iemh.container; // should we deep copy?
        this.processingCount = iemh.processingCount;
        this.processingStatus = iemh.processingStatus;
    }

    public String getErrorMsg()
    {

        return container.getOverallMessage();

    }

    public void setErrorMsg(String errorMsg)
    {
        container.setOverallMessage(errorMsg);
    }

    /**
     * Returns the results held by the container as a <code>List</code>.
     */
    public List getErrorDetails()
    {
        return container.getSiapiResults();
    }

    public void setErrorDetails(List errorDetails)
    {

        // A null list leaves the existing results in place, while any non-null list, even an empty
        // one, clears them first.
        if (errorDetails != null) {
            container.getSiapiResults().clear();
            Iterator iter = errorDetails.iterator();

            while (iter.hasNext()) {
                Object obj = iter.next();
                if (obj instanceof ErrorDatum) {
                    ErrorDatum errDatum = (ErrorDatum)obj;
                    SiapiResult result = new SiapiResultImpl();
                    result.addErrorDetail(errDatum);
                    container.addRecord(result);
                } else if (obj instanceof String) {

                    // Plain strings become an OTHER error with no sourced id; elements of any
                    // other type are skipped.
                    String s = (String)obj;
                    SiapiResult result = new SiapiResultImpl();
                    result.addErrorDetail(new ErrorDatum(null, ErrorCode.OTHER, s));
                    container.addRecord(result);
                }
            }
        }
    }

    public List getWarnDetails()
    {
        return container.getSiapiResults();
    }

    public void setWarnDetails(List warnDetails)
    {
        if (warnDetails != null) {
            container.getSiapiResults().clear();
            Iterator iter = warnDetails.iterator();
            while (iter.hasNext()) {
                // Unlike setErrorDetails, every element must be an ErrorDatum, or the cast throws
                // after the list has already been cleared.
                ErrorDatum errDatum = (ErrorDatum)iter.next();
                SiapiResult result = new SiapiResultImpl();
                result.addWarnDetail(errDatum);
                container.addRecord(result);
            }
        }
    }

    public void addErrorDetail(ErrorDatum errDatum)
    {
        if (errDatum != null) {
            SiapiResult result = new SiapiResultImpl();
            result.addErrorDetail(errDatum);
            container.addRecord(result);
        }
    }

    public void addWarnDetail(ErrorDatum errDatum)
    {
        if (errDatum != null) {
            SiapiResult result = new SiapiResultImpl();
            result.addWarnDetail(errDatum);
            container.addRecord(result);
        }
    }

    /**
     * 
     * @param errorData List could contain a list of <code>ErrorDatum</code> or
     *        <code>SiapiResultImpl</code>
     */
    public void appendErrorDetail(List errorData)
    {
        if (errorData != null) {
            Iterator iter = errorData.iterator();
            while (iter.hasNext()) {
                SiapiResult result = null;
                Object obj = iter.next();
                if (obj instanceof ErrorDatum) {
                    result = new SiapiResultImpl();
                    ErrorDatum errDatum = (ErrorDatum)obj;
                    result.addErrorDetail(errDatum);
                } else if (obj instanceof SiapiResultImpl) {
                    // A ready SiapiResultImpl is added as is, keeping its own error and warning
                    // details.
                    result = (SiapiResult)obj;
                }
                container.addRecord(result);
            }
        }
    }

    /**
     * Merge the content of the specified ImportErrorMsgHolder with the content
     * of this object. The details are appended, the counts added and the
     * status updated.
     * 
     * @param that
     */
    public void merge(ImportErrorMsgHolder that)
    {
        // Counts are summed before the status update, so the status reflects both holders; the
        // overall message is then replaced by the other holder's.
        appendErrorDetail(that.getErrorDetails());
        this.processingCount = processingCount + that.getProcessingCount();
        updateProcessingStatus();
        // The overall message is taken from the merged holder
        setErrorMsg(that.getErrorMsg());
    }

    public void updateProcessingStatus()
    {
        if (getProcessingCount() == 0) processingStatus = StatusCode.UNPROCESSED;
        else {

            // Every record in the container counts here, including records added as warnings.
            // Example: with a count of 10, 0 records gives SUCCESS, 3 gives PARTIAL_FAILURE and 10
            // or more gives FAILURE.
            int numberOfErrors = container.getSiapiResults().size();
            if (numberOfErrors == 0) {
                processingStatus = StatusCode.SUCCESS;
            } else if (numberOfErrors < getProcessingCount()) {
                processingStatus = StatusCode.PARTIAL_FAILURE;
            } else {
                processingStatus = StatusCode.FAILURE;
            }
        }
    }

    public long getProcessingCount()
    {
        return processingCount;
    }

    public StatusCode getProcessingStatus()
    {
        return processingStatus;
    }

    public void incrementProcessingCount()
    {
        // Neither this nor setProcessingCount touches the status; call updateProcessingStatus
        // after counting.
        processingCount++;
    }

    public void setProcessingCount(int count)
    {
        processingCount = count;
    }

    public Object clone()
    {
        ImportErrorMsgHolder nObj = null;
        try {
            // If super.clone throws, null is returned; if a later clone throws, the copy keeps the
            // shared reference for that field.
            nObj = (ImportErrorMsgHolder)super.clone();
            nObj.container = (SiapiResultContainer)container.clone();
            nObj.processingStatus = (StatusCode)processingStatus.clone();
        } catch (Exception e) {
            // Not cloneable or clone failed. Nothing to do, just
            // carry on.
        }
        return nObj;
    }

}
