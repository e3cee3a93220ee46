// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.general;

public class GeneralUtils {
    public static Class<?> classForName(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    /** The host's build number. */
    public static String readBuildNO() {
        return "stand-in host 1.0";
    }
}
