/*
 * Serves the schedule result page as a public GET at /schedule/result by calling
 * Html5RouterManager.route2Schedule with an empty map. PageTest still expects the page to carry
 * the request's query string and entryWay 4.
 */
package com.fr.plugin.mobile.web.server.handler.view;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 定时调度结果页
 */
public class Html5ScheduleHandler extends BaseHttpHandler {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/schedule/result";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Html5RouterManager.route2Schedule(request, response, new HashMap<String, Object>());
    }
}
