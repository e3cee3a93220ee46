/*
 * Checks the H5 page that Html5RouterManager renders for each entry path (platform, report,
 * fill-in report, form, BI and schedule) by looking for the values written into the page's
 * window.H5 script object.
 */
package com.fr.plugin.mobile.web.server;

import com.fr.decision.config.AppearanceConfig;
import org.json.JSONObject;
import org.junit.Test;

import static com.fr.plugin.mobile.web.server.HostClient.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The H5 page template as Html5RouterManager fills it for each entry way. */
public class PageTest {

    /**
     * A page counts only if it returns 200 and contains the window.H5 object; other test classes
     * reuse this method and value to reach sessions.
     */
    static String page(String path) throws Exception {
        HostClient.Reply reply = get(path);
        assertEquals(path, 200, reply.status);
        assertTrue(reply.body, reply.body.contains("window.H5 = {"));
        return reply.body;
    }

    /** The string that the page's script object holds under that key. */
    static String value(String page, String key) {
        // Finds the first occurrence of key: ' and returns the text up to the next quote, so
        // sessionID: 'abc' gives abc; a value that holds an escaped quote is cut off at that
        // quote.
        String start = key + ": '";
        int from = page.indexOf(start) + start.length();
        return page.substring(from, page.indexOf('\'', from));
    }

    private static void assertHas(String page, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in " + page, page.contains(part));
        }
    }

    @Test
    public void platformPage() throws Exception {
        // The title is changed in the shared appearance config and restored in finally, so later
        // tests see the usual title.
        AppearanceConfig.getInstance().setLoginTitle("a'b");
        try {
            // the title's quote is escaped once, as a JS string needs
            assertHas(page("/url/mobile"), "title: 'a\\'b',", "entryWay: 1,", "pluginHash: '", "leaflet.css", "vancharts-all.js", "topNavigatorConfig: {");
        } finally {
            AppearanceConfig.getInstance().setLoginTitle("Decision Platform");
        }
    }

    @Test
    public void reportPage() throws Exception {
        String page = page("/view/report?viewlet=dir/a.cpt&op=h5");
        assertHas(page, "title: 'a',", "entryWay: 2,", "queryString: '?viewlet=dir/a.cpt&op=h5',", "van.utils.js");
        // The session id must be exactly 36 characters, both in the page and in the needJSON
        // reply, which returns JSON instead of the page.
        assertEquals(36, value(page, "sessionID").length());

        JSONObject json = new JSONObject(get("/view/report?viewlet=a.cpt&op=h5&needJSON=true").body);
        assertEquals(36, json.getString("sessionID").length());
    }

    @Test
    public void reportToFillIn() throws Exception {
        assertHas(page("/view/report?viewlet=a.cpt&op=h5_write"), "title: 'a',", "entryWay: 2,");
    }

    @Test
    public void formPage() throws Exception {
        String page = page("/view/form?viewlet=b.frm&op=h5");
        assertHas(page, "title: 'b',", "entryWay: 3,");
        assertEquals(36, value(page, "sessionID").length());
    }

    @Test
    public void biPages() throws Exception {
        assertHas(page("/url/mobile/bi/view?id=X1"), "entryWay: 5,", "id: 'X1',");
        assertHas(page("/url/mobile/bi/share?id=X2"), "entryWay: 5,", "id: 'X2',");
    }

    @Test
    public void scheduleResultPage() throws Exception {
        assertHas(page("/url/mobile/schedule/result?taskName=t&id=3"), "entryWay: 4,", "queryString: '?taskName=t&id=3',");
    }
}
