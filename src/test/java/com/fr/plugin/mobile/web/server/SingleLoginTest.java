/*
 * Checks single login, where a request carrying the unique key parameter and a user name logs that
 * user in without a password. Before each test, single login is switched on with the key sso and
 * the login class standin.RequestParameterSingleLogin. After each test it is switched off again,
 * so other tests run with it off.
 */
package com.fr.plugin.mobile.web.server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static com.fr.plugin.mobile.web.server.HostClient.get;
import static com.fr.plugin.mobile.web.server.HostClient.saveSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Single login: Html5SingleLoginFilter, Html5Utils.login, Html5SingleLoginAccessProvider and Html5LocaleFinder. */
public class SingleLoginTest {

    @Before
    public void singleLoginOn() throws Exception {
        saveSettings("{\"singleLogin\":true,\"singleLoginUniqueKey\":\"sso\",\"customLoginClazz\":\"standin.RequestParameterSingleLogin\"}");
    }

    @After
    public void singleLoginOff() throws Exception {
        saveSettings("{}");
    }

    @Test
    public void enabledUserIsLoggedInWithoutPassword() throws Exception {
        HostClient.Reply reply = get("/url/mobile?sso=1&username=alice");
        // Success shows as a fine_auth_token cookie, which then opens a private handler.
        assertTrue(reply.header("Set-Cookie").startsWith("fine_auth_token="));
        assertTrue(reply.body.contains("singleLogin: 'true' === 'true',"));
        assertFalse(reply.body.contains("Single login failed"));
        String cookie = reply.header("Set-Cookie").split(";")[0];
        assertEquals(200, get("/plugin/private/com.fr.plugin.mobile.web/settings", "Cookie", cookie).status);
    }

    @Test
    public void unknownOrDisabledUserGetsTheFailurePage() throws Exception {
        // One name is unknown and the other is a disabled user in the host's users file; either
        // one gets no cookie and a failure message on the page.
        for (String user : new String[]{"nobody", "bob"}) {
            HostClient.Reply reply = get("/view/report?viewlet=a.cpt&op=h5&sso=1&username=" + user);
            assertNull(reply.header("Set-Cookie"));
            assertTrue(reply.body.contains("<h2>Single login failed</h2>"));
            assertTrue(reply.body.contains("Check that the user exists and is enabled"));
            // the request still goes on to its page
            assertTrue(reply.body.contains("entryWay: 2,"));
        }
    }

    @Test
    public void nobodyIsLoggedInWithoutTheUniqueKey() throws Exception {
        // Without sso, the user name alone logs nobody in, and the page's singleLogin expression
        // compares an empty value.
        HostClient.Reply reply = get("/url/mobile?username=alice");
        assertNull(reply.header("Set-Cookie"));
        assertTrue(reply.body.contains("singleLogin: '' === 'true',"));
    }
}
