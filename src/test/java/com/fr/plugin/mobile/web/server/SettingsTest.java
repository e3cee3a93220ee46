/*
 * Checks the plug-in info endpoint, the private settings endpoint and its login requirement, the
 * two public flag handlers and the login check. Before each test the settings are saved as an
 * empty object, which restores the defaults that readSettings relies on.
 */
package com.fr.plugin.mobile.web.server;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.fr.plugin.mobile.web.server.HostClient.call;
import static com.fr.plugin.mobile.web.server.HostClient.get;
import static com.fr.plugin.mobile.web.server.HostClient.login;
import static com.fr.plugin.mobile.web.server.HostClient.saveSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The plug-in's info, its settings and the login check. */
public class SettingsTest {
    private static final String SETTINGS = "/plugin/private/com.fr.plugin.mobile.web/settings";

    @Before
    public void defaults() throws Exception {
        saveSettings("{}");
    }

    private static JSONObject settings() throws Exception {
        return new JSONObject(get(SETTINGS, "Cookie", login()).body).getJSONObject("data");
    }

    private static JSONObject info() throws Exception {
        return new JSONObject(get("/url/mobile/info").body);
    }

    @Test
    public void pluginInfo() throws Exception {
        // The expected h5Version is derived from plugin.xml: for example, a version entry of 1.0.0
        // means Html5_1.0.0.
        Matcher version = Pattern.compile("<version>(.*)</version>").matcher(new String(Files.readAllBytes(Paths.get("plugin.xml")), "UTF-8"));
        assertTrue(version.find());
        JSONObject info = info();
        assertEquals(0, info.getInt("errorCode"));
        assertEquals("Html5_" + version.group(1), info.getString("h5Version"));
        assertEquals("web", info.getString("systemversion"));
        assertTrue(info.has("isJoinProductPlan"));
        // The info reply must hold the plan flag but must not expose companyid.
        assertFalse(info.has("companyid"));
    }

    @Test
    public void readSettings() throws Exception {
        JSONObject data = settings();
        // The defaults have exactly 18 keys, so adding or removing a setting changes this count.
        assertEquals(18, data.length());
        assertEquals("#1FADE5", data.getString("navigatorBackground"));
        assertEquals(17, data.getInt("navigatorTitleFontSize"));
    }

    @Test
    public void privateHandlersNeedLogin() throws Exception {
        // Without the login cookie, both reading and writing are rejected with 401, and the
        // refused PUT must leave singleLogin false.
        assertEquals(401, get(SETTINGS).status);
        assertEquals(401, call("PUT", SETTINGS, "{\"singleLogin\":true}", "Content-Type", "application/json").status);
        assertFalse(settings().getBoolean("singleLogin"));
    }

    @Test
    public void savedSettingsShowInSettingsAndPages() throws Exception {
        // The saved resource server URL has surrounding spaces, and the page shows it trimmed,
        // with the context path and dist resource path appended. jsLink keeps its ';' and newline
        // in the settings but becomes two script tags in the page, with /my/a.js placed under
        // /webroot.
        saveSettings("{\"useResourceServerUrl\":true,\"resourceServerUrl\":\" http://cdn.test \",\"jsLink\":\"/my/a.js;\\nhttp://x.test/b.js\","
                + "\"cssLink\":\"/my/a.css\",\"useTopNavigator\":true,\"navigatorTitleFontSize\":20}");
        JSONObject data = settings();
        assertTrue(data.getBoolean("useResourceServerUrl"));
        assertEquals("/my/a.js;\nhttp://x.test/b.js", data.getString("jsLink"));
        assertEquals(20, data.getInt("navigatorTitleFontSize"));

        String page = PageTest.page("/view/report?viewlet=a.cpt&op=h5");
        assertTrue(page.contains("isConfigResourceUrl: true,"));
        assertTrue(page.contains("resourceServerUrl: 'http://cdn.test/webroot/decision/resources?path=/com/fr/plugin/mobile/web/dist',"));
        assertTrue(page.contains("src=\"/webroot/my/a.js\"><\\/script><script type=\"text/javascript\" src=\"http://x.test/b.js\">"));
        assertTrue(page.contains("href=\"/webroot/my/a.css\""));
        assertTrue(page.contains("href=\"http://cdn.test/webroot/decision/resources?path=/com/fr/web/core/css/leaflet.css"));
        assertTrue(page.contains("\"useTopNavigator\":true"));
        assertTrue(page.contains("\"navigatorTitleFontSize\":20"));
    }

    @Test
    public void joinProductPlan() throws Exception {
        // The set handlers are public, so no cookie is sent; the flag is read back through info
        // and then set back to true.
        assertEquals(0, new JSONObject(call("POST", "/url/mobile/set/joinplan", "{\"isJoinProductPlan\":false}").body).getInt("errorCode"));
        assertFalse(info().getBoolean("isJoinProductPlan"));
        call("POST", "/url/mobile/set/joinplan", "{\"isJoinProductPlan\":true}");
        assertTrue(info().getBoolean("isJoinProductPlan"));
    }

    @Test
    public void jsBridge() throws Exception {
        assertEquals(0, new JSONObject(call("POST", "/url/mobile/set/jsbridge", "{\"useJSBridge\":true}").body).getInt("errorCode"));
        assertTrue(settings().getBoolean("useJSBridge"));
        // A JS bridge change must show both in the private settings and in the rendered platform
        // page.
        assertTrue(PageTest.page("/url/mobile").contains("isUsedJSBridge: true,"));
    }

    @Test
    public void loginCheck() throws Exception {
        // Without a cookie, the check still replies normally but with the need-login code in
        // errorCode; with the cookie, errorCode is 0.
        assertEquals(11300007, new JSONObject(get("/url/mobile/login/check").body).getInt("errorCode"));
        assertEquals(0, new JSONObject(get("/url/mobile/login/check", "Cookie", login()).body).getInt("errorCode"));
    }
}
