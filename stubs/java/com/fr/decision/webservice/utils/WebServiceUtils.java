// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.webservice.utils;

import com.fr.stable.StableUtils;

public class WebServiceUtils {
    public static String dealWithClassName(String name) {
        return name.trim();
    }

    public static String generateUnavailableWebPage(String title, String detail, String solution) {
        return "<html><head><meta charset=\"UTF-8\"><title>" + StableUtils.replaceScript4Xss(title) + "</title></head><body><h2>"
                + StableUtils.replaceScript4Xss(title) + "</h2><p>" + StableUtils.replaceScript4Xss(detail) + "</p><p>"
                + StableUtils.replaceScript4Xss(solution) + "</p></body></html>";
    }
}
