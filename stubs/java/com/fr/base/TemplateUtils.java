// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.base;

import javax.servlet.http.HttpServletRequest;

public class TemplateUtils {
    /** The request that the host serves on this thread. */
    public static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<HttpServletRequest>();

    public static String render(String text) {
        String servletURL = REQUEST.get().getContextPath() + "/" + ServerConfig.getInstance().getServletName();
        return text.replace("${fineServletURL}", servletURL);
    }
}
