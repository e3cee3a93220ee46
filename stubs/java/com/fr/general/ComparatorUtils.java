// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.general;

public class ComparatorUtils {
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
