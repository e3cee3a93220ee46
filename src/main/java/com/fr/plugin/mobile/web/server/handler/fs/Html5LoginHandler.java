/*
 * Reports whether the caller is logged in, as a public GET at /login/check. The reply is always
 * flushed as a success, and the outcome is carried in the plug-in's own error code and message
 * fields.
 */
package com.fr.plugin.mobile.web.server.handler.fs;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.decision.webservice.v10.login.LoginService;
import com.fr.json.JSONObject;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import static com.fr.plugin.mobile.web.server.constants.Html5Constants.ERROR_CODE_H5_NEED_LOGIN;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.ERROR_CODE_OK;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.KEY_PLUGIN_ERROR_CODE;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.KEY_PLUGIN_ERROR_MSG;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.VALUE_SUCCESS;

/**
 * 检查是否已登录
 */
public class Html5LoginHandler extends BaseHttpHandler {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/login/check";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // LoginService decides from the request itself, so a cookie obtained through the login
        // form counts, as SettingsTest.loginCheck shows.
        boolean logged = LoginService.getInstance().isLogged(request);
        JSONObject object = JSONObject.create();
        // Clients must read the error code, not the HTTP status: a caller without a session gets
        // the need-login code with the message need login, and a logged-in caller gets the OK code
        // with the success value.
        object.put(KEY_PLUGIN_ERROR_CODE, logged ? ERROR_CODE_OK : ERROR_CODE_H5_NEED_LOGIN);
        object.put(KEY_PLUGIN_ERROR_MSG, logged ? VALUE_SUCCESS : "need login");
        WebUtils.flushSuccessMessageAutoClose(request, response, object);
    }
}
