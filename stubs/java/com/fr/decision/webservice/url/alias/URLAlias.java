// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.webservice.url.alias;

public class URLAlias {
    private final String from;
    private final String to;

    URLAlias(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
