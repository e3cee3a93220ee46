// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.stable;

public class StringUtils {
    public static final String EMPTY = "";

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
