// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.plugin.context;

/** A plug-in loaded from its plugin.xml. */
public class PluginContext {
    private final String id;
    private final String version;
    private final ClassLoader classLoader;

    public PluginContext(String id, String version, ClassLoader classLoader) {
        this.id = id;
        this.version = version;
        this.classLoader = classLoader;
    }

    public String getID() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
