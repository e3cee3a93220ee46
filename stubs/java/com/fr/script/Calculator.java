// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.script;

public class Calculator {
    private static final ThreadLocal<Object> NAME_SPACE = new ThreadLocal<Object>();

    public static void putThreadSavedNameSpace(Object nameSpace) {
        NAME_SPACE.set(nameSpace);
    }
}
