// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.plugin.manage;

import com.fr.plugin.context.PluginContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The installed plug-ins. */
public class PluginManager {
    private static final List<PluginContext> CONTEXTS = new CopyOnWriteArrayList<PluginContext>();

    public static void install(PluginContext context) {
        CONTEXTS.add(context);
    }

    /** The plug-in whose classes that loader holds, or null. */
    public static PluginContext getContext(ClassLoader classLoader) {
        for (PluginContext context : CONTEXTS) {
            if (context.getClassLoader() == classLoader) {
                return context;
            }
        }
        return null;
    }

    /** The installed plug-in of that id, or null. */
    public static PluginContext getContext(String pluginId) {
        for (PluginContext context : CONTEXTS) {
            if (context.getID().equals(pluginId)) {
                return context;
            }
        }
        return null;
    }
}
