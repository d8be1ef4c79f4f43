/*
 * Builds a JDOM XML report about one failure and the web state around it, then serializes it on
 * demand. The constructor does all the work at once: the throwable is turned into an array of
 * descriptions by Tapestry's ExceptionAnalyzer, and sections for exceptions, log events, the HTTP
 * request, session, servlet, servlet context and system properties are appended in that order
 * under an "exception-report" root. The write overloads only output the finished document, so they
 * can be called after construction as often as needed. Most values pass through the private
 * setAttribute/setText helpers, which drop null attribute values and retry with escaped text when
 * JDOM rejects characters; sort turns servlet-API enumerations into sorted arrays, or null when
 * there is nothing to list.
 */
package com.ixmeren.platform.framework.logger;

import com.ixmeren.platform.framework.util.Escape;
import com.ixmeren.platform.util.VistaRuntime;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.util.exception.ExceptionAnalyzer;
import org.apache.tapestry.util.exception.ExceptionDescription;
import org.apache.tapestry.util.exception.ExceptionProperty;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.IllegalDataException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * <p/>
 * This class generates an XML report based on the contents of a Throwable and other inputs.
 * <p/>
 * In particular, the HTTP Request, HTTP session, system properties, etc.
 *
 */

public class XMLExceptionReporter {
    /**
     * The document which is being accumulated.
     */

    private Document document;

    /**
     * Builds the whole report immediately; events, request and servlet may each be null, in which
     * case their sections are left out.
     */
    public XMLExceptionReporter(HttpServlet servlet,
                                HttpServletRequest request,
                                List events,
                                Throwable exception) {
        constructRoot(servlet, request, events, exception);
    }

    private void constructRoot(HttpServlet servlet,
                               HttpServletRequest request,
                               List events,
                               Throwable exception) {
        // Generate all the Handy Nuggets to report in.

        ExceptionAnalyzer analzyer = new ExceptionAnalyzer();

        // Each description becomes one exception element, written in the order the analyzer
        // returns them.
        ExceptionDescription[] descriptions = analzyer.analyze(exception);

        document = new Document();

        Element root = new Element("exception-report");
        document.setRootElement(root);

        // Goes through the Object overload, so the Date is written with its toString form, and a
        // null server or domain name simply produces no attribute.
        setAttribute(root, "report-date", new Date());
        setAttribute(root, "server", VistaRuntime.getServerName());
        setAttribute(root, "domain", VistaRuntime.getDomainName());
        setAttribute(root, "thread-name", Thread.currentThread().getName());

        // Now add contents for each of the pieces that we located above.

        constructExceptions(root, descriptions);

        // Events, request, session, servlet, context

        constructEvents(root, events);

        // The session is only looked at when a request exists; getSession(false) reports an
        // existing session without creating a new one just for the report.
        if (request != null) {
            constructRequest(root, request);

            HttpSession hs = request.getSession(false);

            if (hs != null)
                constructSession(root, hs);
        }

        // The servlet context is reached through the servlet, so without a servlet neither section
        // is written.
        if (servlet != null) {
            constructServlet(root, servlet);

            constructServletContext(root, servlet.getServletContext());
        }

        // Now constuct a set of Elements for the system properties,
        // as retrieved into the Properties object.  Note that XML element
        // and attributes are ordered.

        constructSystemProperties(root);
    }

    /**
     * An exception-stack container is always added, even when the description array is empty.
     */
    private void constructExceptions(Element root, ExceptionDescription[] descriptions) {

        Element container = new Element("exception-stack");
        root.addContent(container);

        for (int i = 0; i < descriptions.length; i++) {
            ExceptionDescription description = descriptions[i];

            constructException(container, description);
        }
    }

    private void constructException(Element container, ExceptionDescription description) {
        Element element = new Element("exception");
        container.addContent(element);

        element.setAttribute("class", description.getExceptionClassName());

        String message = description.getMessage();

        // StringUtils.isEmpty treats null and "" alike, so either one leaves out the message
        // element rather than writing an empty one.
        if (!StringUtils.isEmpty(message)) {
            Element messageElement = new Element("message");
            setText(messageElement, message);
            element.addContent(messageElement);
        }

        // Add in any properties, if present.

        ExceptionProperty properties[] = description.getProperties();
        int count = properties.length;

        // The properties wrapper appears only when the description has at least one property.
        if (count > 0) {
            Element propertiesElement = new Element("properties");
            element.addContent(propertiesElement);

            for (int i = 0; i < count; i++) {
                Element propertyElement = new Element("property");
                propertyElement.setAttribute("name", properties[i].getName());
                propertyElement.setAttribute("value", properties[i].getValue());

                propertiesElement.addContent(propertyElement);
            }
        }

        // If there's a stack trace for this Exception, more
        // subelements.

        String frames[] = description.getStackTrace();
        // Null or empty frames end the method here, so the exception element then has no
        // stack-trace child.
        if (frames == null || frames.length == 0)
            return;

        Element stackTrace = new Element("stack-trace");
        element.addContent(stackTrace);

        for (int i = 0; i < frames.length; i++) {
            Element frame = new Element("stack-frame");
            frame.setText(frames[i]);

            stackTrace.addContent(frame);
        }
    }

    private void constructEvents(Element root, List events) {

        // A null or empty list adds nothing, not even an empty log-events container.
        if (events == null || events.isEmpty())
            return;

        Element container = new Element("log-events");
        root.addContent(container);

        int count = events.size();

        for (int i = 0; i < count; i++) {
            // Every list entry must be a LoggerEvent; any other type makes this cast throw
            // ClassCastException.
            LoggerEvent event = (LoggerEvent) events.get(i);

            Element e = new Element("event");
            container.addContent(e);

            // Null level, class or method values produce no attribute, while the message goes
            // through setText so illegal characters are escaped instead of failing the report.
            setAttribute(e, "level", event.getLevel());
            setAttribute(e, "class-name", event.getClassName());
            setAttribute(e, "method-name", event.getMethodName());

            setText(e, event.getMessage());
        }
    }

    /**
     * Read once when the class loads; ";" is used only if the path.separator property is absent.
     */
    private static final String pathSeparator =
            System.getProperty("path.separator", ";");

    private void constructSystemProperties(Element root) {
        Element container = new Element("system-properties");
        root.addContent(container);

        Properties properties = null;

        try {
            // If reading the properties is refused, the exception message is stored on the
            // container and the section stays otherwise empty.
            properties = System.getProperties();
        } catch (SecurityException ex) {
            container.setAttribute("exception", ex.getMessage());

            return;
        }

        List names = new ArrayList(properties.keySet());

        // Sorting gives the properties a stable alphabetical order in the output; the keys are
        // expected to be Strings, as the cast below requires.
        Collections.sort(names);

        int count = names.size();

        for (int i = 0; i < count; i++) {
            String name = (String) names.get(i);
            String value = System.getProperty(name);

            Element property = new Element("property");
            container.addContent(property);

            property.setAttribute("name", name);

            // Only values whose name ends in ".path" and that contain the separator after the
            // first character are split. For example, with ":" as separator, "java.class.path" =
            // "a.jar:b.jar" becomes two path children, "a.jar" and "b.jar", and no value
            // attribute.
            if (value.indexOf(pathSeparator) > 0 && name.endsWith(".path")) {
                StringTokenizer tokenizer = new StringTokenizer(value, pathSeparator);

                while (tokenizer.hasMoreTokens()) {
                    Element path = new Element("path");
                    property.addContent(path);
                    path.setText(tokenizer.nextToken());
                }

                // Skips the value attribute, since the split path elements already hold the value.
                continue;
            }

            property.setAttribute("value", value);
        }
    }

    private void constructRequest(Element container, HttpServletRequest request) {
        Element element = new Element("http-servlet-request");
        container.addContent(element);

        // Calls here resolve to the Object, boolean or int overload by argument type; any getter
        // that returns null just leaves its attribute out.
        setAttribute(element, "class", request.getClass().getName());
        setAttribute(element, "authType", request.getAuthType());
        setAttribute(element, "contextPath", request.getContextPath());
        setAttribute(element, "method", request.getMethod());
        setAttribute(element, "pathInfo", request.getPathInfo());
        setAttribute(element, "queryString", request.getQueryString());
        setAttribute(element, "remoteUser", request.getRemoteUser());
        setAttribute(element, "requestURI", request.getRequestURI());
        setAttribute(element, "servletPath", request.getServletPath());
        setAttribute(element, "requestedSessionId", request.getRequestedSessionId());
        setAttribute(element, "requestedSessionIdFromURL", request.isRequestedSessionIdFromURL());
        setAttribute(element, "requestedSessionIdFromCookie", request.isRequestedSessionIdFromCookie());
        setAttribute(element, "requestedSessionIdValid", request.isRequestedSessionIdValid());

        setAttribute(element, "characterEncoding", request.getCharacterEncoding());
        setAttribute(element, "contentType", request.getContentType());
        setAttribute(element, "locale", request.getLocale());
        setAttribute(element, "protocol", request.getProtocol());
        setAttribute(element, "remoteHost", request.getRemoteHost());
        // The boolean is first turned into "true" or "false" and then written through the Object
        // overload.
        setAttribute(element, "secure", toString(request.isSecure()));

        // sort returns null for a missing or empty enumeration, so the headers element is written
        // only when at least one header name exists.
        String[] names = sort(request.getHeaderNames());

        if (names != null) {
            Element headers = new Element("headers");
            element.addContent(headers);

            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String value = request.getHeader(name);

                Element header = new Element("header");
                headers.addContent(header);

                header.setAttribute("name", name);
                header.setAttribute("value", value);
            }
        }

        names = sort(request.getParameterNames());

        if (names != null) {
            Element parameters = new Element("parameters");
            element.addContent(parameters);

            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String[] values = request.getParameterValues(name);

                Element parameter = new Element("parameter");
                parameters.addContent(parameter);

                setAttribute(parameter, "name", name);

                // A parameter with exactly one value keeps it as an attribute; otherwise each
                // value becomes its own child. For example, "?a=1&a=2" yields one parameter named
                // "a" with two value elements, "1" and "2".
                if (values.length == 1)
                    setAttribute(parameter, "value", values[0]);
                else
                    for (int j = 0; j < values.length; j++) {
                        Element value = new Element("value");
                        setText(value, values[j]);
                        parameter.addContent(value);
                    }
            }
        }

        names = sort(request.getAttributeNames());

        if (names != null) {
            Element attributes = new Element("attributes");
            element.addContent(attributes);

            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                Object value = request.getAttribute(name);

                Element attribute = new Element("attribute");
                attributes.addContent(attribute);

                setAttribute(attribute, "name", name);
                // A null attribute is recorded by name only; otherwise both its runtime class name
                // and its toString text are written.
                if (value != null) {
                    setAttribute(attribute, "class", value.getClass().getName());
                    setAttribute(attribute, "value", value);
                }
            }
        }

        Cookie[] cookies = request.getCookies();

        // Both a null array and a zero-length array leave out the cookies element.
        if (cookies != null && cookies.length != 0) {
            Element list = new Element("cookies");
            element.addContent(list);

            for (int i = 0; i < cookies.length; i++) {
                Cookie c = cookies[i];

                Element cookie = new Element("cookie");
                list.addContent(cookie);

                cookie.setAttribute("name", c.getName());
                setAttribute(cookie, "comment", c.getComment());
                setAttribute(cookie, "domain", c.getDomain());
                setAttribute(cookie, "path", c.getPath());
                setAttribute(cookie, "secure", c.getSecure());
                setAttribute(cookie, "value", c.getValue());
            }
        }
    }

    private void constructSession(Element container, HttpSession session) {

        // Also accepts null directly, returning without adding an http-session element.
        if (session == null)
            return;

        Element element = new Element("http-session");
        container.addContent(element);

        setAttribute(element, "class", session.getClass().getName());
        setAttribute(element, "id", session.getId());
        // Session times are epoch milliseconds; wrapping them in Date writes a readable timestamp
        // instead of a raw number.
        setAttribute(element, "creationTime", new Date(session.getCreationTime()));
        setAttribute(element, "lastAccessedTime", new Date(session.getLastAccessedTime()));
        // Uses the int overload, so the interval is written as a plain decimal string.
        setAttribute(element, "maxInactiveInterval", session.getMaxInactiveInterval());
        setAttribute(element, "new", session.isNew());

        String[] names = sort(session.getAttributeNames());

        if (names != null) {
            Element attributes = new Element("attributes");
            element.addContent(attributes);

            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                Object value = session.getAttribute(name);

                Element attribute = new Element("attribute");
                attributes.addContent(attribute);

                attribute.setAttribute("name", name);
                if (value != null) {
                    setAttribute(attribute, "class", value.getClass().getName());
                    setAttribute(attribute, "value", value);
                }
            }
        }
    }

    private void constructServlet(Element container, HttpServlet servlet) {
        Element element = new Element("http-servlet");
        container.addContent(element);

        setAttribute(element, "class", servlet.getClass().getName());
        setAttribute(element, "name", servlet.getServletName());
        setAttribute(element, "info", servlet.getServletInfo());

        // Init parameters are listed in sorted name order and omitted entirely when the servlet
        // has none.
        String[] names = sort(servlet.getInitParameterNames());

        if (names != null) {
            Element parameters = new Element("init-parameters");
            element.addContent(parameters);

            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String value = servlet.getInitParameter(name);

                Element parameter = new Element("parameter");
                parameters.addContent(parameter);

                parameter.setAttribute("name", name);
                parameter.setAttribute("value", value);
            }
        }
    }

    private void constructServletContext(Element container, ServletContext context) {
        Element element = new Element("servlet-context");
        container.addContent(element);

        setAttribute(element, "class", context.getClass().getName());
        setAttribute(element, "serverInfo", context.getServerInfo());
        // Both version numbers go through the int overload.
        setAttribute(element, "majorVersion", context.getMajorVersion());
        setAttribute(element, "minorVersion", context.getMinorVersion());

        String[] names = sort(context.getInitParameterNames());

        if (names != null) {
            Element parameters = new Element("init-parameters");
            element.addContent(parameters);

            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String value = context.getInitParameter(name);

                Element parameter = new Element("parameter");
                parameters.addContent(parameter);

                parameter.setAttribute("name", name);
                parameter.setAttribute("value", value);
            }
        }

        // Context attributes follow the same rule as request attributes: name always written,
        // class and value only for non-null values.
        names = sort(context.getAttributeNames());

        if (names != null) {
            Element attributes = new Element("attributes");
            element.addContent(attributes);

            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                Object value = context.getAttribute(name);

                Element attribute = new Element("attribute");
                attributes.addContent(attribute);

                setAttribute(attribute, "name", name);
                if (value != null) {
                    setAttribute(attribute, "class", value.getClass().getName());
                    setAttribute(attribute, "value", value);
                }
            }
        }
    }

    private String toString(Object value) {
        if (value == null)
            return "";

        return value.toString();
    }

    /**
     * A null value adds no attribute at all. If JDOM rejects the name or value, both are escaped
     * with Escape.escape and set again; a second rejection is not caught and reaches the caller.
     */
    private void setAttribute(Element element, String name, Object value) {

        if (value == null)
            return;

        try {
            element.setAttribute(name, value.toString());
        }

        catch (IllegalDataException e) {
            String escName = Escape.escape(name, 128);
            String escValue = Escape.escape(value.toString(), 128);
            element.setAttribute(escName, escValue);
        }
    }

    /**
     * On rejection only the name is escaped, because the value is always "true" or "false".
     */
    private void setAttribute(Element element, String name, boolean value) {
        try {
            element.setAttribute(name, toString(value));
        } catch (IllegalDataException e) {
            String escName = Escape.escape(name, 128);
            element.setAttribute(escName, toString(value));
        }
    }

    /**
     * Like the boolean overload, only the name needs escaping, since a decimal integer string is
     * always accepted.
     */
    private void setAttribute(Element element, String name, int value) {
        try {
            element.setAttribute(name, Integer.toString(value));
        } catch (IllegalDataException e) {
            String escName = Escape.escape(name, 128);
            element.setAttribute(escName, Integer.toString(value));
        }
    }

    private String toString(boolean value) {
        return value ? "true" : "false";
    }

    /**
     * If the text contains characters JDOM will not accept, the escaped form is stored instead, so
     * one bad message does not abort the report.
     */
    private void setText(Element element, String text) {
        try {
            element.setText(text);
        } catch (IllegalDataException e) {
            element.setText(Escape.escape(text, 128));
        }
    }

    /**
     * Shared by every sort call on this instance; sort clears it before filling and again after
     * copying it out, so no names carry over between calls.
     */
    private List scratch = new ArrayList();

    /**
     * Sorts the Strings in the Enumeration.  Returns null if
     * e is null or empty.
     */

    private String[] sort(Enumeration e) {
        // Null here, like an empty enumeration, lets callers skip their whole section with a
        // single null check.
        if (e == null)
            return null;

        scratch.clear();

        while (e.hasMoreElements()) {
            // Each element must be a String; any other type makes this cast throw
            // ClassCastException.
            String s = (String) e.nextElement();

            scratch.add(s);
        }

        int count = scratch.size();

        // Returning null rather than an empty array is what keeps empty headers, parameters or
        // attributes sections out of the report.
        if (count == 0)
            return null;

        Collections.sort(scratch);

        // Passing an array already sized to count lets toArray fill it in place and return it as a
        // String[].
        String[] result = (String[]) scratch.toArray(new String[count]);

        scratch.clear();

        return result;
    }

    /**
     * Output the report as XML to the specified OutputStream.
     */

    public void write(OutputStream out) throws IOException {
        // The raw format leaves text content as it is, and the two-space indent lays out the
        // nested elements so the report is readable.
        Format format = Format.getRawFormat();
        format.setIndent("  ");

        XMLOutputter outputter = new XMLOutputter(format);

        outputter.output(document, out);
    }

    /**
     * Same output as the stream version, but characters go to the given Writer, which decides the
     * encoding.
     */
    public void write(Writer writer) throws IOException {
        Format format = Format.getRawFormat();
        format.setIndent("  ");

        XMLOutputter outputter = new XMLOutputter(format);

        outputter.output(document, writer);
    }
}
