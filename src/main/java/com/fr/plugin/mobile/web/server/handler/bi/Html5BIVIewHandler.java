/*
 * Serves a public GET at /view/bi by putting the request's id parameter into a map and handing it
 * to Html5RouterManager.route2BI, which builds the BI entry page; the last argument passed is the
 * empty string.
 */
package com.fr.plugin.mobile.web.server.handler.bi;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.stable.StringUtils;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5BIVIewHandler extends BaseHttpHandler {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/view/bi";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        // Only id is forwarded to the router, and no other query parameter is put in the map.
        map.put("id", WebUtils.getHTTPRequestParameter(request, "id"));
        Html5RouterManager.route2BI(request, response, map, StringUtils.EMPTY);
    }
}
