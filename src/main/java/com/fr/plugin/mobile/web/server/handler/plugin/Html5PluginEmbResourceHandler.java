/*
 * Lists the installed H5-related plug-ins and their versions for a public GET at /plugin/emb,
 * wrapping the id-to-version map from Html5PluginManager under data in the shared success object.
 */
package com.fr.plugin.mobile.web.server.handler.plugin;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.plugin.Html5PluginManager;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 已安装的H5相关插件及其版本
 */
public class Html5PluginEmbResourceHandler extends BaseHttpHandler {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/plugin/emb";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        JSONObject object = Html5Utils.createSuccessResponseJSONObject();
        // The map keeps the order of PLUGIN_IDS and leaves out plug-ins that are not installed, so
        // data can be an empty object.
        object.put("data", JSONObject.mapFrom(Html5PluginManager.getInstalledPlugins()));
        WebUtils.flushSuccessMessageAutoClose(request, response, object);
    }
}
