/*
 * Serves the plugin's stored mobile settings as JSON on GET /settings. handle reads each value
 * from Html5Config into a data object and flushes {"data": {...}} through WebUtils. The keys are
 * the same ones Html5SetConfigsHandler reads on PUT, so a client can fetch this object, change
 * fields and send the whole object back.
 */
package com.fr.plugin.mobile.web.server.handler;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5GetConfigsHandler extends BaseHttpHandler {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/settings";
    }

    @Override
    public boolean isPublic() {
        // Returning false keeps this route off the public list, unlike /info and /view/firstdata,
        // which return true.
        return false;
    }

    @Override
    public void handle(final HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The settings are nested under a data key rather than placed at the top level; the PUT
        // handler on the same path also replies with a data key.
        JSONObject result = JSONObject.create();
        JSONObject data = JSONObject.create();
        // Values go out as the config holds them, with no defaults applied here; the defaults for
        // missing keys live only in the PUT handler.
        data.put("useJSBridge", Html5Config.getInstance().isUsedJSBridge());
        data.put("useMainTabNavigator", Html5Config.getInstance().isUseMainTabNavigator());
        data.put("useResourceServerUrl", Html5Config.getInstance().isUseResourceServerUrl());
        data.put("resourceServerUrl", Html5Config.getInstance().getResourceServerUrl());
        data.put("jsLink", Html5Config.getInstance().getJsLink());
        data.put("cssLink", Html5Config.getInstance().getCssLink());
        data.put("singleLogin", Html5Config.getInstance().isSingleLogin());
        data.put("singleLoginUniqueKey", Html5Config.getInstance().getSingleLoginUniqueKey());
        data.put("customLoginClazz", Html5Config.getInstance().getCustomLoginClazz());

        //手机端设置
        data.put("useTopNavigator", Html5Config.getInstance().isUseTopNavigator());
        data.put("navigatorBackground", Html5Config.getInstance().getNavigatorBackground());
        data.put("changeNavigatorTitleSettings", Html5Config.getInstance().isChangeNavigatorTitleSettings());
        data.put("navigatorTitleFontSize", Html5Config.getInstance().getNavigatorTitleFontSize());
        data.put("navigatorTitleFontColor", Html5Config.getInstance().getNavigatorTitleFontColor());
        data.put("navigatorTitleFontBold", Html5Config.getInstance().isNavigatorTitleFontBold());
        data.put("navigatorTitleAlign", Html5Config.getInstance().getNavigatorTitleAlign());
        data.put("navigatorButtonColor", Html5Config.getInstance().getNavigatorButtonColor());
        data.put("navigatorSupportTerminals", Html5Config.getInstance().getNavigatorSupportTerminals());
        result.put("data", data);
        WebUtils.flushSuccessMessageAutoClose(request, response, result);
    }
}
