// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.webservice.url.alias;

public class URLAliasFactory {
    /** {@code /url{from}} is served by the plug-in's handler at {@code to}; the host serves every alias publicly. */
    public static URLAlias createPluginAlias(String from, String to, boolean isPublic) {
        return new URLAlias(from, to);
    }
}
