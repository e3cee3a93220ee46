/*
 * Serves the platform home entry at the handler's empty root path to any caller, by delegating to
 * Html5RouterManager.route2FS with an empty parameter map; PageTest reaches it as /url/mobile and
 * expects entryWay 1 on the page.
 */
package com.fr.plugin.mobile.web.server.handler.fs;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 平台首页
 */
public class Html5FSHandler extends BaseHttpHandler {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Html5RouterManager.route2FS(request, response, new HashMap<String, Object>());
    }
}
