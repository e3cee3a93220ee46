/*
 * Loads the platform home as a logged-in desktop browser and checks that it links the settings
 * script, then fetches that script and checks that it sends PUT requests to the plug-in's private
 * settings path.
 */
package com.fr.plugin.mobile.web.server;

import org.junit.Test;

import static com.fr.plugin.mobile.web.server.HostClient.DESKTOP;
import static com.fr.plugin.mobile.web.server.HostClient.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings screen that Html5WebResourceProvider attaches to the platform page. */
public class PlatformTest {

    @Test
    public void platformLoadsTheSettingsScript() throws Exception {
        String script = "/resources?path=/com/fr/plugin/mobile/web/platform/dist/html5.platform.min.js";
        HostClient.Reply platform = get("", "User-Agent", DESKTOP, "Cookie", HostClient.login());
        // The script URL is expected under the /webroot/decision context path.
        assertTrue(platform.body, platform.body.contains("src=\"/webroot/decision" + script + "\""));

        HostClient.Reply js = get(script);
        assertEquals(200, js.status);
        assertTrue(js.body.contains("/plugin/private/com.fr.plugin.mobile.web/settings"));
        assertTrue(js.body.contains("'PUT'"));
    }
}
