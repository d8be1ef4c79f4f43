package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.util.VistaRuntime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

/**
 * Exception Logger.  Generates separate XML files describing specific exceptions which
 * arise in the VISTA application platform.
 *
 */
public class ExceptionLogger implements LoggerListener {

    private static final ClassLogger LOG = ClassLogger.getInstance(ExceptionLogger.class);

    /* Directory where we log exceptions */
    private String _directory = VistaRuntime.buildDomainPath("logs/exceptions");

    /* Disable if necessary */
    private static final boolean DISABLED = Boolean.getBoolean("ixmeren.disable.exception-logging");

    /** Unique ID used to prevent concurrent writes from having the same name */
    private int _uid = 0;

    /** Collection of events at which we are listening */
    private ThreadLocal _events = new ThreadLocal();

    /**
     * The name of a request property which specifies the exception file
     * location.  This is bound in the request scope to the exception
     * file just logged for this request.
     */
    public static final String EXCEPTION_FILE_KEY =
        "com.ixmeren.platform.framework.exception.ExceptionFile";

    /** Single instance of this reporter */
    private static ExceptionLogger _instance = null;

    /** Boolean array indicating whether character is safe to be used in file name */
    private boolean[] _safe = new boolean[128];

    /** Date format */
    private DateFormat _dateFormat;
    
    /**
     * Marks the characters allowed in report file names. createLogFile replaces every other
     * character, including anything at or above 128, with '_'.
     */
    private ExceptionLogger() {
      String safeChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-.";
      int count = safeChars.length();
      for (int i = 0; i < count; ++i) {
        char ch = safeChars.charAt(i);
        _safe[ch] = true;
      }
      // The instance registers as a listener only when reporting is enabled. When it is disabled,
      // loggerEvent is never called.
      if (!DISABLED) {
        Logger.getLogger().addLoggerListener(this);
      }
    }

    /**
     * Returns the singleton instance of the exception reporter.
     *
     * @return    ExceptionLogger instance.
     */
    public static synchronized ExceptionLogger getInstance() {
      // Synchronized, so only one instance is built and it registers with Logger only once.
      if (_instance == null) {
          _instance = new ExceptionLogger();
      }
      return _instance;
    }

    /**
     * Logs out the uncaught exception.
     *
     * @param exception         Exception thrown
     */
    public void logException(Throwable exception) {
        logException(null, null, exception);
    }

    /**
     * Logs out the uncaught exception to an xml file.
     *
     * <p>The filename of the newly logged file is set on the request
     * with the attribute name <tt>ExceptionLogger.EXCEPTION_FILE_KEY</tt>.
     *
     * @param servlet        the servlet handling the request, may be null.
     * @param request        the HttpServletRequest received when the exception
     *                       occured, may be null.
     * @param exception      an exception that was thrown
     * @return the written report file, or null if none was written
     */
    public File logException(HttpServlet servlet, HttpServletRequest request, Throwable exception) {
        final String methodSignature = "logException(HttpServlet servlet, HttpServletRequest request, Throwable exception)";
        // Setting the system property ixmeren.disable.exception-logging to true, or passing a
        // connection-reset or broken-pipe exception, returns null without writing a file.
        if (!DISABLED && !ignorable(exception)) {
            File log = null;
            OutputStream out = null;
            try {
                List rawList = (List) _events.get();
                // Copies the thread's recorded events, so events logged while the report is
                // written are not added to the list being reported.
                List eventList = (rawList == null) ? null : new ArrayList(rawList);
                log = createLogFile();
                if (LOG.isDebugEnabled()) {
                    LOG.debug(methodSignature, "Writing exception report to: " + log);
                }
                // The result is not checked. The FileOutputStream opens the file either way.
                log.createNewFile();
                out = new FileOutputStream(log);
                XMLExceptionReporter reporter = new XMLExceptionReporter(servlet, request, eventList, exception);
                reporter.write(out);
                // Closed and then nulled so the finally block does not close the stream again. An
                // IOException on close goes to the catch, which returns null.
                out.close();
                out = null;
                // At debug level, the report is written a second time, into a string, so it also
                // appears in the log.
                if (LOG.isDebugEnabled()) {
                    StringWriter writer = new StringWriter();
                    reporter.write(writer);
                    LOG.debug(methodSignature, writer.toString());
                }
            }
            catch (Exception ex) {
                // On any failure, returns null and the request attribute is not set.
                LOG.error(methodSignature, "Unable to write exception report.", ex);
                return null;
            }
            finally {
                close(out);
            }
            LOG.error(methodSignature, "Wrote exception report to: " + log);
            if (request != null) {
                request.setAttribute(EXCEPTION_FILE_KEY, log);
            }
            return log;
        }
        return null;
    }

    private void close(OutputStream out) {
        try {
            if (out != null) out.close();
        }
        catch (IOException ex) {
            // ignore
        }
    }

    /**
     * Synchronized because _uid and the SimpleDateFormat are shared, and SimpleDateFormat is not
     * thread-safe. For example, a server name "web 1" becomes "web_1" in the file name, because
     * the space is not in the safe set.
     */
    private synchronized File createLogFile()
    throws IOException {
        File dir = new File(_directory);
        if (!dir.exists()) dir.mkdirs();
        if (_dateFormat == null) {
          _dateFormat = new SimpleDateFormat("MMMMdd-yyyy-HHmmss");
        }
        StringBuffer buffer = new StringBuffer(100);
        buffer.append(VistaRuntime.getServerName());
        buffer.append('_');
        buffer.append(_dateFormat.format(new Long(System.currentTimeMillis())));
        buffer.append('_');
        // Keeps names distinct when two reports are written in the same second. The counter starts
        // again at 0 with each new instance.
        buffer.append(_uid++);
        buffer.append(".xml");
        // replace every character unsafe for a file name
        char[] raw = buffer.toString().toCharArray();
        for (int i = 0; i < raw.length; ++i) {
          char ch = raw[i];
          // Characters at or above 128 would index past the 128-entry table, so the bounds check
          // must come first.
          if (ch >= _safe.length || !_safe[ch]) {
            raw[i] = '_';
          }
        }
        String file = new String(raw);
        return new File(dir, file);
    }

    /**
     * Records only on threads that called beginRecording. Other threads have no list, so their
     * events are dropped.
     */
    public void loggerEvent(LoggerEvent event) {
      List list = (List) _events.get();
      if (list != null) {
        list.add(event);
      }
    }

    /**
     * Begin recording all Logger events within the context of the current
     * thread.  Somebody needs to call this method at the beginning of incoming
     * requests ...
     */
    public void beginRecording() {
      if (!DISABLED) {
        _events.set(new ArrayList());
      }
    }

    /**
     * Clears the list so that a reused thread does not carry its events into the next request's
     * report.
     */
    public void endRecording() {
      _events.set(null);
    }

    /**
     * A null t throws NullPointerException. The two "Connection ..." terms match as case-sensitive
     * substrings. "Broken pipe" must be the whole message, in any letter case.
     */
    public static boolean ignorable(Throwable t) {
        String message = t.getMessage();
        if (message == null) {
            return false;
        }
        if (contains(message, "Connection reset by peer")) {
            return true;
        }
        if (contains(message, "Connection aborted by peer")) {
            return true;
        }
        if (message.equalsIgnoreCase("Broken pipe")) {
            return true;
        }
        return false;
    }

    private static boolean contains(String message, String term) {
        return message.indexOf(term) >= 0;
    }

}
