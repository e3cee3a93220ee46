/*
 * Checks which phone requests are redirected to H5 pages, which requests are left alone, and which
 * headers H5 resources get; each case goes through HostClient, which does not follow redirects.
 */
package com.fr.plugin.mobile.web.server;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static com.fr.plugin.mobile.web.server.HostClient.DESKTOP;
import static com.fr.plugin.mobile.web.server.HostClient.MOBILE;
import static com.fr.plugin.mobile.web.server.HostClient.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Html5URLRedirectProvider and Html5HeaderHandlerProvider, through the host's pre-handling. */
public class RedirectTest {

    /**
     * Every case here must redirect; the path is used as the assertion message, so a failing case
     * names itself.
     */
    private static String redirect(String path, String... headers) throws Exception {
        HostClient.Reply reply = get(path, headers);
        assertEquals(path, 302, reply.status);
        return reply.header("Location");
    }

    @Test
    public void phonesAreSentToTheH5Pages() throws Exception {
        // Pairs of request path and expected Location fragment: /login?x=1 becomes the mobile page
        // with the query kept and #/login appended, and /v5/design/report/ID7/view?a=1 becomes the
        // BI view page with id=ID7 placed before a=1.
        String[][] cases = {
                {"", "/webroot/decision/url/mobile"},
                {"/?a=1", "/webroot/decision/url/mobile?a=1"},
                {"/login?x=1", "/webroot/decision/url/mobile?x=1#/login"},
                {"/view/report?viewlet=a.cpt", "/webroot/decision/view/report?op=h5&viewlet=a.cpt"},
                {"/view/form?viewlet=b.frm", "/webroot/decision/view/form?op=h5&viewlet=b.frm"},
                {"/v5/design/report/ID7/view?a=1", "/webroot/decision/url/mobile/bi/view?id=ID7&a=1"},
                {"/v5/design/report/share/ID8?a=1", "/webroot/decision/url/mobile/bi/share?id=ID8&a=1"},
                {"/schedule/result?taskName=t", "/webroot/decision/url/mobile/schedule/result?taskName=t"},
        };
        for (String[] c : cases) {
            String location = redirect(c[0], "User-Agent", MOBILE);
            // The check uses contains rather than equals, so Location may carry a host or other
            // text around the expected part.
            assertTrue(c[0] + " -> " + location, location.contains(c[1]));
        }
    }

    @Test
    public void writeOpGivesH5Write() throws Exception {
        // A write op is not passed through: the redirect swaps it for h5_write and keeps the
        // viewlet.
        String location = redirect("/view/report?op=write&viewlet=a.cpt", "User-Agent", MOBILE);
        assertTrue(location, location.endsWith("/webroot/decision/view/report?op=h5_write&&viewlet=a.cpt"));
    }

    @Test
    public void noRedirectWhereTheWebViewIsAskedFor() throws Exception {
        // Each of these stays on the web page with status 200: an explicit op=page, a deviceType
        // header, force_web=true, or a desktop user agent.
        assertEquals(200, get("/view/report?viewlet=a.cpt&op=page&op=page", "User-Agent", MOBILE).status);
        assertEquals(200, get("/view/report?viewlet=a.cpt", "User-Agent", MOBILE, "deviceType", "").status);
        assertEquals(200, get("/view/report?viewlet=a.cpt&force_web=true", "User-Agent", MOBILE).status);
        assertEquals(200, get("/view/report?viewlet=a.cpt", "User-Agent", DESKTOP).status);
        // other pages with a viewlet parameter are served as they are
        assertTrue(get("/url/mobile/info?viewlet=a.cpt", "User-Agent", MOBILE).body.contains("\"errorCode\":0"));

        // the platform sends a browser that is not logged in to the login page, keeping its URL under an id
        String login = redirect("?force_web=true", "User-Agent", DESKTOP);
        // A phone reuses the origin id taken from the desktop login redirect. Both that id and a
        // base64-encoded URL let /login be served, while an id altered by replacing '-' with '0'
        // is answered with a redirect.
        String origin = login.substring(login.indexOf("origin=") + "origin=".length());
        assertEquals(200, get("/login?origin=" + origin, "User-Agent", MOBILE).status);
        String base64 = java.util.Base64.getEncoder().encodeToString("/webroot/decision?force_web=true".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, get("/login?origin=" + base64, "User-Agent", MOBILE).status);
        assertEquals(302, get("/login?origin=" + origin.replace('-', '0'), "User-Agent", MOBILE).status);
    }

    @Test
    public void h5ResourcesGetCacheAndCorsHeaders() throws Exception {
        String[] paths = {"/com/fr/plugin/mobile/web/dist/index.html", "/com/fr/web/core/js/vancharts-all.js"};
        for (String path : paths) {
            HostClient.Reply reply = get("/resources?path=" + path, "User-Agent", MOBILE);
            assertEquals(200, reply.status);
            assertEquals("*", reply.header("Access-Control-Allow-Origin"));
            // Phone requests for H5 and chart resources must get a wildcard CORS header and a long
            // public cache lifetime; desktop requests get neither header.
            assertEquals("public, max-age=31500000", reply.header("Cache-Control"));
        }
        HostClient.Reply desktop = get("/resources?path=" + paths[0], "User-Agent", DESKTOP);
        assertEquals(200, desktop.status);
        assertEquals(null, desktop.header("Access-Control-Allow-Origin"));
        assertEquals(null, desktop.header("Cache-Control"));
    }
}
