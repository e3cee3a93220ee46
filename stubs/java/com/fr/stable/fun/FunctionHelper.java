// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.stable.fun;

public class FunctionHelper {
    public static int generateFunctionID(String id) {
        return id.hashCode();
    }
}
