// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.report.stable.fun;

import com.fr.web.core.ReportSessionIDInfor;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Serves a view request whose op is its panelType. */
public interface Actor {
    String panelType();

    Map<String, Object> createContext4Tpl(HttpServletRequest req, ReportSessionIDInfor sessionIDInfo);

    void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> data, ReportSessionIDInfor sessionIDInfo) throws IOException;
}
