// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.stable.web;

public interface SessionProvider {
    String getSessionID();
}
