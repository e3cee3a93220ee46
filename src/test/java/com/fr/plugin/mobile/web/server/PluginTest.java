/*
 * Checks that /url/mobile/plugin/emb reports installed H5 plug-in versions, and that the page's
 * pluginHash stays the same between requests but changes once another H5 plug-in is installed.
 */
package com.fr.plugin.mobile.web.server;

import org.json.JSONObject;
import org.junit.Test;
import standin.StandInHost;

import java.io.File;

import static com.fr.plugin.mobile.web.server.HostClient.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Html5PluginEmbResourceHandler and the page's pluginHash, through Html5PluginManager. */
public class PluginTest {

    private static String pluginHash() throws Exception {
        return PageTest.value(PageTest.page("/url/mobile"), "pluginHash");
    }

    @Test
    public void installedH5Plugins() throws Exception {
        JSONObject data = new JSONObject(get("/url/mobile/plugin/emb").body).getJSONObject("data");
        assertEquals("1.0.0", data.getString("com.fr.plugin.mobile.web"));
    }

    @Test
    public void anotherH5PluginChangesTheHash() throws Exception {
        String before = pluginHash();
        assertEquals(before, pluginHash());
        // This install changes the shared host for every later test, because HostClient keeps a
        // single host.
        StandInHost.install(new File("src/test/resources/weixin/plugin.xml"));
        assertNotEquals(before, pluginHash());
        JSONObject data = new JSONObject(get("/url/mobile/plugin/emb").body).getJSONObject("data");
        assertEquals("2.1.0", data.getString("com.fr.wei.plugin.weixinManager"));
    }
}
