package com.ixmeren.platform.stubs.server;

import com.ixmeren.platform.sdk.security.authentication.common.EncryptionUtils;
import com.ixmeren.platform.stubs.server.VistaData.Lc;
import com.ixmeren.platform.stubs.server.VistaData.User;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketImpl;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Vista server's web front end (its pages and browser sessions),
 * on the port of the stand-in server: the server socket that SimpleAxisServer
 * accepts from answers the front end's pages itself and hands every other
 * connection (the Axis services) on.
 * <p>
 * {@link #SSO_PATH}?userid=..&amp;mac=..&amp;timestamp=.. signs a user of an
 * institution on when the MAC is EncryptionUtils.getMac(userid + timestamp) with
 * the institution's shared secret and the timestamp (seconds) is at most the
 * institution's ssoLifetime seconds away; the new browser session comes back as
 * the cookie {@link #SESSION_COOKIE}. {@link #LOGOUT_PATH} ends the session of
 * the request's cookie.
 */
public class VistaFrontEnd extends ServerSocket {

    public static final String SSO_PATH = "/ixmeren/sso.dowebct";
    public static final String LOGOUT_PATH = "/ixmeren/logout.dowebct";
    public static final String SESSION_COOKIE = "session_id";

    private final VistaData data;
    private final Map<String, User> sessions = new ConcurrentHashMap<String, User>();

    public VistaFrontEnd(int port, VistaData data) throws IOException {
        super(port, 50, InetAddress.getByName("localhost"));
        this.data = data;
    }

    /** An accepted connection whose request can be read ahead and then read again. */
    private static class Connection extends Socket {
        private InputStream in;

        Connection() throws IOException {
            super((SocketImpl) null);
        }

        /**
         * Unlike Socket, whose raw stream cannot mark and reset, this gives out one buffered
         * stream per connection, so the request line that answered() reads ahead and resets is
         * still there for Axis.
         */
        public synchronized InputStream getInputStream() throws IOException {
            if (in == null)
                in = new BufferedInputStream(super.getInputStream());
            return in;
        }
    }

    /**
     * Answers the front end's requests.
     *
     * @return the next connection that asks for another path
     */
    public Socket accept() throws IOException {
        // Unlike ServerSocket.accept, which returns every connection, this answers the sign-on and
        // logout paths itself and returns only the connections for other paths.
        while (true) {
            Connection connection = new Connection();
            implAccept(connection);
            try {
                if (!answered(connection))
                    return connection;
            } catch (IOException e) {
                // the browser went away; the front end serves the next one
            }
            connection.close();
        }
    }

    /** @return true if the request was one for the front end, which it answered */
    private boolean answered(Connection connection) throws IOException {
        InputStream in = connection.getInputStream();
        in.mark(8192);
        String[] request = readLine(in).split(" ");
        String path = request.length < 2 ? "" : request[1];
        String query = path.indexOf('?') < 0 ? "" : path.substring(path.indexOf('?') + 1);
        path = path.indexOf('?') < 0 ? path : path.substring(0, path.indexOf('?'));
        if (!path.equals(SSO_PATH) && !path.equals(LOGOUT_PATH)) {
            in.reset();
            return false;
        }
        String cookie = "";
        for (String header = readLine(in); header.length() > 0; header = readLine(in))
            if (header.toLowerCase().startsWith("cookie:"))
                cookie = header.substring("cookie:".length());
        OutputStream out = connection.getOutputStream();
        if (path.equals(SSO_PATH))
            signOn(parameters(query, "&"), out);
        else
            logout(parameters(cookie, ";"), out);
        out.flush();
        return true;
    }

    private void signOn(Map<String, String> params, OutputStream out) throws IOException {
        String userId = params.get("userid");
        String mac = String.valueOf(params.get("mac"));
        long now = System.currentTimeMillis() / 1000;
        for (Lc inst : data.institutions) {
            User user = inst.users.get(userId);
            if (user == null || !mac.equals(EncryptionUtils.getMac(userId + params.get("timestamp"), inst.sharedSecret)))
                continue;
            try {
                if (Math.abs(now - Long.parseLong(params.get("timestamp"))) > Long.parseLong(inst.seed.getAttributeValue("ssoLifetime")))
                    break;
            } catch (NumberFormatException e) {
                break;
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, user);
            System.out.println("Vista front end: " + userId + " signed on to " + inst.name);
            respond(out, "200 OK", "Set-Cookie: " + SESSION_COOKIE + "=" + session + "; Path=/\r\n", "Signed on " + userId);
            return;
        }
        respond(out, "403 Forbidden", "", "Single sign-on refused");
    }

    private void logout(Map<String, String> cookies, OutputStream out) throws IOException {
        String session = cookies.get(SESSION_COOKIE);
        User user = session == null ? null : sessions.remove(session);
        if (user != null)
            System.out.println("Vista front end: " + user.name + " logged out");
        respond(out, "200 OK", "", "Logged out");
    }

    private static void respond(OutputStream out, String status, String headers, String text) throws IOException {
        byte[] body = text.getBytes("UTF-8");
        out.write(("HTTP/1.0 " + status + "\r\n" + headers + "Content-Type: text/plain; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
        out.write(body);
    }

    /** @return the name=value pairs of a query string or cookie header, split at the separator */
    private static Map<String, String> parameters(String text, String separator) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String[] pairs = text.split(separator);
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pairs[i].substring(0, eq).trim(), "UTF-8"),
                        URLDecoder.decode(pairs[i].substring(eq + 1).trim(), "UTF-8"));
        }
        return params;
    }

    /** @return a line of the request without its line end, empty at the end of the headers */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read())
            if (c != '\r')
                line.write(c);
        return line.toString("UTF-8");
    }
}
