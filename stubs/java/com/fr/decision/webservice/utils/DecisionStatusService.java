// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.webservice.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DecisionStatusService {
    private static final Map<String, Object> ORIGIN_URLS = new ConcurrentHashMap<String, Object>();

    /** The origin URLs of the requests sent to the login page, by id. */
    public static Map<String, Object> originUrlStatusService() {
        return ORIGIN_URLS;
    }
}
