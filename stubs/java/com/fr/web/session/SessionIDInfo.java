// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.web.session;

import com.fr.stable.web.SessionProvider;

import java.util.UUID;

/** The session of one opened template (viewlet). */
public abstract class SessionIDInfo implements SessionProvider {
    private final String sessionID = UUID.randomUUID().toString();
    private final String viewlet;

    protected SessionIDInfo(String viewlet) {
        this.viewlet = viewlet;
    }

    public static Object asNameSpace(String sessionID) {
        return "session:" + sessionID;
    }

    @Override
    public String getSessionID() {
        return sessionID;
    }

    public String getViewlet() {
        return viewlet;
    }

    /** The viewlet's file name without its extension. */
    public String getWebTitle() {
        String name = viewlet.substring(viewlet.lastIndexOf('/') + 1);
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }
}
