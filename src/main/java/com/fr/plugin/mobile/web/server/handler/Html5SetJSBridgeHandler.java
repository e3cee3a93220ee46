/*
 * Answers a public POST to /set/jsbridge by reading the JSON request body and storing its
 * useJSBridge flag in Html5Config, then replying with the shared success object. The write runs
 * inside Configurations.update, so the setting changes through the configuration transaction for
 * Html5Config rather than by a bare setter call.
 */
package com.fr.plugin.mobile.web.server.handler;

import com.fr.config.Configuration;
import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.util.Html5HttpUtils;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.transaction.Configurations;
import com.fr.transaction.Worker;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5SetJSBridgeHandler extends BaseHttpHandler {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.POST;
    }

    @Override
    public String getPath() {
        return "/set/jsbridge";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        final JSONObject paramJo = Html5HttpUtils.getParamFromReqBody(request);
        Configurations.update(new Worker() {
            @Override
            public void run() {
                // A body without useJSBridge turns the bridge off, because the default here is
                // false; that includes an empty body, which Html5HttpUtils turns into {}.
                Html5Config.getInstance().setIsUsedJSBridge(paramJo.optBoolean("useJSBridge", false));
            }

            @Override
            public Class<? extends Configuration>[] targets() {
                // targets names the configuration class this worker writes, so the update covers
                // Html5Config.
                return new Class[]{Html5Config.class};
            }
        });
        WebUtils.flushSuccessMessageAutoClose(request, response, Html5Utils.createSuccessResponseJSONObject());
    }
}
