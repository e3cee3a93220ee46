// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.stable;

public class StableUtils {
    public static String replaceScript4Xss(String text) {
        return text.replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
