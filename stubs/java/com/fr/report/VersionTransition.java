// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.report;

import javax.servlet.http.HttpServletRequest;

public class VersionTransition {
    private static final ThreadLocal<String> CONTEXT_PATH = new ThreadLocal<String>();

    /** Keeps the view path whose calculator context the thread works in. */
    public static void saveCalculatorContext(HttpServletRequest req, String path) {
        CONTEXT_PATH.set(path);
    }
}
