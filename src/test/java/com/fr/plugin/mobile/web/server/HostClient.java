/*
 * Gives all tests one shared HTTP host and the means to call it. base starts the host lazily, call
 * sends a request and reads back status, body and headers, login caches a session cookie, and
 * saveSettings writes plug-in settings with that cookie. The host and cookie are static, so state
 * that one test leaves behind, such as saved settings, is seen by the next test until it is
 * written again.
 */
package com.fr.plugin.mobile.web.server;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import standin.StandInHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/**
 * Starts the stand-in host once, in-process on a free port, from the project's plugin.xml, and
 * calls it over HTTP as a phone or a browser would.
 */
public class HostClient {
    /**
     * User agent values that tests send to be treated as a phone or as a desktop browser.
     */
    public static final String MOBILE = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) Mobile/15E148";
    public static final String DESKTOP = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 Chrome/120.0 Safari/537.36";

    private static String base;
    private static String cookie;

    /**
     * Synchronized so that concurrent first calls install and start the host only once; port 0
     * lets the server take a free port, which is then read from its first connector.
     */
    public static synchronized String base() throws Exception {
        if (base == null) {
            StandInHost.install(new File("plugin.xml"));
            Server server = StandInHost.start(0);
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/webroot/decision";
        }
        return base;
    }

    /** A request to the path under /webroot/decision; headers are name, value pairs. */
    public static Reply call(String method, String path, String body, String... headers) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(base() + path).openConnection();
        // Redirects are not followed, so tests can assert the 302 status and read Location
        // themselves.
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod(method);
        // Headers must come in name, value pairs: (User-Agent, X, Cookie, Y) sets two headers.
        for (int i = 0; i < headers.length; i += 2) {
            conn.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = conn.getResponseCode();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // HttpURLConnection throws from getInputStream for error statuses, so bodies of 400 and
        // above are read from the error stream, which is null when there is no body.
        try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
        }
        return new Reply(status, new String(text.toByteArray(), StandardCharsets.UTF_8), conn);
    }

    public static Reply get(String path, String... headers) throws Exception {
        return call("GET", path, null, headers);
    }

    /** The cookie of the enabled user of the users file, logged in through the login form. */
    public static synchronized String login() throws Exception {
        // Logs in once per run and keeps only the name=value part of Set-Cookie, dropping
        // attributes such as Path.
        if (cookie == null) {
            cookie = call("POST", "/login", "username=alice&password=alice123").header("Set-Cookie").split(";")[0];
        }
        return cookie;
    }

    public static void saveSettings(String json) throws Exception {
        Reply reply = call("PUT", "/plugin/private/com.fr.plugin.mobile.web/settings", json, "Cookie", login(), "Content-Type", "application/json");
        // The settings endpoint must answer with exactly this body; any other reply, such as a
        // login failure, fails the calling test.
        assertEquals("{\"data\":\"success\"}", reply.body);
    }

    public static class Reply {
        public final int status;
        public final String body;
        private final HttpURLConnection conn;

        Reply(int status, String body, HttpURLConnection conn) {
            this.status = status;
            this.body = body;
            this.conn = conn;
        }

        public String header(String name) {
            return conn.getHeaderField(name);
        }
    }
}
