/*
 * Answers the public GET /info with basic facts about the plugin. These are the product-plan flag
 * from Html5Config, the plugin version prefixed with Html5_, a fixed systemversion of web, and the
 * company id from the licence when a licence JSON is available.
 */
package com.fr.plugin.mobile.web.server.handler.fs;

import com.fanruan.api.util.LicKit;
import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HTML5GetInfoHandler extends BaseHttpHandler {

    private static final String COMPANYID = "COMPANYID";

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/info";
    }

    @Override
    public boolean isPublic() {
        // True marks this route public; the /mobile/info alias in Html5URLAliasProvider points
        // here.
        return true;
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        JSONObject object = Html5Utils.createSuccessResponseJSONObject();
        object.put("isJoinProductPlan", Html5Config.getInstance().isJoinProductPlan());
        String pluginVersion = Html5Utils.getPluginVersion();
        object.put("h5Version", "Html5_" + pluginVersion);
        object.put("systemversion", "web");

        JSONObject jsonFromLic = LicKit.getJsonFromLic();
        // LicKit may return null; in that case the companyid key is left out of the reply rather
        // than sent.
        if(jsonFromLic != null) {
            object.put("companyid", jsonFromLic.optString(COMPANYID));
        }

        WebUtils.flushSuccessMessageAutoClose(request, response, object);
    }
}
