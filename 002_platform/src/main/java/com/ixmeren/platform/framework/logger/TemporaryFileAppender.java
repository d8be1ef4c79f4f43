package com.ixmeren.platform.framework.logger;

import java.util.Date;

import org.apache.log4j.NDC;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.LoggingEvent;

/**
 * An instance of RollingFileAppender targeted towards production tracking
 * of user issues.
 * <p/>
 * The appender will be limited to producing logging events for the user specified 
 * via the userID member and will cease logging after "live" minutes.
 * The NDC must be specified in order to produce logging output, therefore this 
 * appender will produce no output if the NDC is not set appropriately.
 * 
 */
public class TemporaryFileAppender extends RollingFileAppender {

    private int _timeToLive;
    private long _startTime;
    private String _userID;
    private boolean _initialized;
    private boolean _expired;
    private Date _timeStarted;
    private Date _timeToEnd;


    /**
     * Set internal variables after all the the logger has finished initializing.
     */
    private void init() {

        // A zero lifetime or a missing user leaves _initialized false. This check then repeats on
        // every event and nothing is written.
        if (getTimeToLive() == 0 || getUserID() == null) {
            System.out.println("[][] Found time to live is ZERO or UserID not specified. " +
                    "Vista Temporary File Appender will not function!! [][]");
            return;
        }

        _timeStarted = new Date();
        // The lifetime is in minutes and counts from the first event appended, not from
        // configuration. For example, 30 gives 30 * 60 * 1000 = 1,800,000 ms.
        _timeToEnd = new Date(_timeStarted.getTime() + (getTimeToLive() * 60 * 1000));

        _initialized = true;

        System.out.println("[][] Vista Temporary File Appender initalized [][]");
        System.out.println("[][] Temporary appender will operate from: " + _timeStarted + " through " + _timeToEnd);
        System.out.println("[][] Temporary appender will track " + getUserID() + " in file " + getFile());
    }

    public long getStartTime() {
        return _startTime;
    }

    public int getTimeToLive() {
        return _timeToLive;
    }

    public void setStartTime(long startTime) {
        _startTime = startTime;
    }

    public void setTimeToLive(int timeToLive) {
        _timeToLive = timeToLive;
    }

    /**
     * This method is called by the AppenderSkeleton#doAppend method.
     * Always perform checks to make sure that the appender is available
     * and set up correctly.
     */
    protected void subAppend(LoggingEvent event) {

        if (!_initialized) {
            init();
            if (!_initialized)
                return; // Not configured, so the appender does nothing
        }

        // Expiry is permanent: once set, no later event is written.
        if (_expired)
            return; // Don't call super.subAppend()

        Date now = new Date();
        if (_timeToEnd.after(now))
        {
            // This is a substring match against the innermost NDC entry, so user "ab" also matches
            // a context of "xab1".
            if (NDC.peek().indexOf(getUserID()) != -1)
                super.subAppend(event);
        }
        else
        {
            // Events at or after _timeToEnd are dropped, including the one that sets expiry.
            _expired = true;
        }
    }

    /**
     * Retrieves the ID of the user to watch activity for.
     *
     * @return userID
     */
    public String getUserID() {
        return _userID;
    }

    /**
     * Sets the ID of the user to watch activity for.
     *
     * @param userID NewUserID
     */
    public void setUserID(String userID) {
        _userID = userID;
    }


}
