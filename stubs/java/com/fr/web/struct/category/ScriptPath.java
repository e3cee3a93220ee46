// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.web.struct.category;

public class ScriptPath {
    private final String path;

    private ScriptPath(String path) {
        this.path = path;
    }

    public static ScriptPath build(String path) {
        return new ScriptPath(path);
    }

    public String getPath() {
        return path;
    }
}
