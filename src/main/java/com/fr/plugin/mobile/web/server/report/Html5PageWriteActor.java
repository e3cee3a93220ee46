/*
 * Registers the H5 fill-in (write) panel type. It hands the template an empty context map, which
 * Html5FlushHtml later fills with the session id and push state before rendering.
 */
package com.fr.plugin.mobile.web.server.report;

import com.fr.stable.WriteActor;
import com.fr.web.core.ReportSessionIDInfor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import static com.fr.plugin.mobile.web.server.constants.Html5Constants.TYPE_HTML5_PAGE_WRITE;

public class Html5PageWriteActor extends WriteActor {

    @Override
    public String panelType() {
        return TYPE_HTML5_PAGE_WRITE;
    }

    @Override
    public Map<String, Object> createContext4Tpl(HttpServletRequest req, ReportSessionIDInfor sessionIDInfo) {
        return new HashMap<String, Object>();
    }

    @Override
    public void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> data, ReportSessionIDInfor sessionIDInfo) throws IOException {
        Html5FlushHtml.flushHtml(req, res, data, sessionIDInfo);
    }
}
