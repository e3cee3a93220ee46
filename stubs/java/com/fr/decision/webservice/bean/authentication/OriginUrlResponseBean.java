// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.webservice.bean.authentication;

public class OriginUrlResponseBean {
    private final String originUrl;

    public OriginUrlResponseBean(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }
}
