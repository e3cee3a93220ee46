// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.form.stable;

import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.core.reserve.ReportletDealWith;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DefaultFormActor {
    private static final DefaultFormActor INSTANCE = new DefaultFormActor();

    public static DefaultFormActor getInstance() {
        return INSTANCE;
    }

    public void dealWithFormData(HttpServletRequest req, HttpServletResponse res, String sessionID) throws IOException {
        ReportletDealWith.writeSessionData(req, res, SessionPoolManager.getSessionIDInfor(sessionID, FormSessionIDInfor.class));
    }
}
