/*
 * Checks the first-data endpoint, which returns a session's viewlet and parameters as JSON. It
 * covers sessions opened by the H5 report page and by the host's PC form page, and checks that
 * form fields posted with a report request are stored and handed out once.
 */
package com.fr.plugin.mobile.web.server;

import org.json.JSONObject;
import org.junit.Test;

import static com.fr.plugin.mobile.web.server.HostClient.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Html5FirstDataHandler, for report sessions and for the host's PC form sessions. */
public class FirstDataTest {

    /**
     * Every first-data reply must echo the requested session id, which ties the JSON to the right
     * session.
     */
    private static JSONObject firstData(String sessionID) throws Exception {
        HostClient.Reply reply = get("/url/mobile/view/firstdata?sessionID=" + sessionID);
        assertEquals(200, reply.status);
        JSONObject json = new JSONObject(reply.body);
        assertEquals(sessionID, json.getString("sessionID"));
        return json;
    }

    @Test
    public void firstDataOfReportAndFormSessions() throws Exception {
        String report = PageTest.value(PageTest.page("/view/report?viewlet=a.cpt&op=h5"), "sessionID");
        assertEquals("a.cpt", firstData(report).getString("viewlet"));

        String pcPage = get("/view/form?viewlet=b.frm").body;
        // The PC form page shows its session id as the text between the sessionID span's opening
        // tag and the first closing span tag.
        String form = pcPage.substring(pcPage.indexOf("id=\"sessionID\">") + "id=\"sessionID\">".length(), pcPage.indexOf("</span>"));
        assertEquals("b.frm", firstData(form).getString("viewlet"));
    }

    @Test
    public void postedFormFieldsAreAppliedOnce() throws Exception {
        String page = HostClient.call("POST", "/view/report?viewlet=a.cpt&op=h5&%E5%90%8D=x", "name=Ann&city=Oslo").body;
        String sessionID = PageTest.value(page, "sessionID");

        JSONObject parameters = firstData(sessionID).getJSONObject("parameters");
        assertEquals("Ann", parameters.getString("name"));
        assertEquals("Oslo", parameters.getString("city"));
        // a URL parameter is no form field, though its name is percent-encoded
        assertFalse(parameters.has("\u540d"));
        // A second request for the same session finds no posted fields, so they are handed out
        // only once.
        assertFalse(firstData(sessionID).getJSONObject("parameters").has("name"));
    }
}
