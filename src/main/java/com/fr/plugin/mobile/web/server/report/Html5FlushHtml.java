/*
 * Produces the page output shared by the H5 page and write actors. It first disables caching. It
 * then either replies with just the session id as JSON, when needJSON is set, or adds the session
 * id and the state parameter to the template data and routes to the form or report H5 page.
 * Exceptions are logged with their message only and are not rethrown.
 */
package com.fr.plugin.mobile.web.server.report;

import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class Html5FlushHtml {
    static void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> data, ReportSessionIDInfor sessionIDInfor) throws IOException {
        try {
            // These three headers together turn off caching for HTTP/1.1 clients, for proxies and
            // for HTTP/1.0 clients.
            res.setHeader("Cache-Control", "no-cache,no-store,must-revalidate");
            res.setHeader("Expires", "0");
            res.setHeader("Pragma", "no-cache");

            if (WebUtils.getHTTPRequestBoolParameter(req, "needJSON")) {
                JSONObject jo = JSONObject.create();
                jo.put("sessionID", sessionIDInfor.getSessionID());
                WebUtils.flushSuccessMessageAutoClose(req, res, jo);
                return;
            }

            data.put("sessionID", sessionIDInfor.getSessionID());
            data.put("pushState", WebUtils.getHTTPRequestParameter(req, "state"));

            // Only URIs ending in "/view/form" get the form page; every other URI, "/view/report"
            // included, falls back to the report page.
            if (req.getRequestURI().endsWith("/view/form")) {
                Html5RouterManager.route2Form(req, res, data, sessionIDInfor.getWebTitle());
            } else {
                Html5RouterManager.route2Report(req, res, data, sessionIDInfor.getWebTitle());
            }
        } catch (Exception exception) {
            FineLoggerFactory.getLogger().error(exception.getMessage());
        }
    }
}
