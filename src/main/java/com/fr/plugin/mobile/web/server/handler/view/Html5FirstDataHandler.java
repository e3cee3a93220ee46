/*
 * Produces the first data for a mobile view on GET /view/firstdata. handle looks up the session
 * named by the sessionID parameter, sets the calculator context and the thread namespace for it,
 * and adds form data through Html5RouterManager. It then hands off by session type: report
 * sessions go to ReportletDealWith.dealWithMobile and form sessions go to
 * DefaultFormActor.dealWithFormData.
 */
package com.fr.plugin.mobile.web.server.handler.view;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.form.stable.DefaultFormActor;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.report.VersionTransition;
import com.fr.script.Calculator;
import com.fr.stable.web.SessionProvider;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.core.reserve.ReportletDealWith;
import com.fr.web.session.SessionIDInfo;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FirstDataHandler extends BaseHttpHandler {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/view/firstdata";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The context, namespace and form data are set up before the branch, so whichever call
        // handles the session runs with them already in place.
        VersionTransition.saveCalculatorContext(request, "/view/report");
        String sessionID = WebUtils.getHTTPRequestParameter(request, "sessionID");
        SessionProvider sessionIDInfor = SessionPoolManager.getSessionIDInfor(sessionID, SessionIDInfo.class);
        Calculator.putThreadSavedNameSpace(SessionIDInfo.asNameSpace(sessionID));
        Html5RouterManager.addFormData(request);

        if (sessionIDInfor instanceof ReportSessionIDInfor) {
            ReportSessionIDInfor dealSessionIDInfor = (ReportSessionIDInfor) sessionIDInfor;
            ReportletDealWith.dealWithMobile(request, response, dealSessionIDInfor, null);
        } else if (sessionIDInfor instanceof FormSessionIDInfor) {
            DefaultFormActor.getInstance().dealWithFormData(request, response, sessionID);
        }
    }
}
