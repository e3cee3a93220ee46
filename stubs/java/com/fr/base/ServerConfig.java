// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.base;

public class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getServletName() {
        return "decision";
    }
}
