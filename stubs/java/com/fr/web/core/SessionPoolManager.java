// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.web.core;

import com.fr.stable.web.SessionProvider;
import com.fr.web.session.SessionIDInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionPoolManager {
    private static final Map<String, SessionIDInfo> SESSIONS = new ConcurrentHashMap<String, SessionIDInfo>();

    public static void addSessionIDInfor(SessionIDInfo session) {
        SESSIONS.put(session.getSessionID(), session);
    }

    /** null when the id is unknown or its session is of another type. */
    public static <T extends SessionProvider> T getSessionIDInfor(String sessionID, Class<T> type) {
        SessionIDInfo session = sessionID == null ? null : SESSIONS.get(sessionID);
        return type.isInstance(session) ? type.cast(session) : null;
    }
}
