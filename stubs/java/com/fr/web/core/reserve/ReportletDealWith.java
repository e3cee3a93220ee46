// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.web.core.reserve;

import com.fr.json.JSONObject;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.session.SessionIDInfo;
import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** The engine's first data of a session: here its id, its viewlet and what the request holds. */
public class ReportletDealWith {
    public static void dealWithMobile(HttpServletRequest req, HttpServletResponse res, ReportSessionIDInfor session, Object options) throws IOException {
        writeSessionData(req, res, session);
    }

    public static void writeSessionData(HttpServletRequest req, HttpServletResponse res, SessionIDInfo session) throws IOException {
        JSONObject parameters = JSONObject.create();
        for (Map.Entry<String, String[]> entry : req.getParameterMap().entrySet()) {
            parameters.put(entry.getKey(), entry.getValue()[0]);
        }
        for (String name : Collections.list(req.getAttributeNames())) {
            if (!name.contains(".")) {
                parameters.put(name, req.getAttribute(name));
            }
        }
        JSONObject data = JSONObject.create();
        data.put("sessionID", session.getSessionID());
        data.put("viewlet", session.getViewlet());
        data.put("parameters", parameters);
        WebUtils.flushSuccessMessageAutoClose(req, res, data);
    }
}
