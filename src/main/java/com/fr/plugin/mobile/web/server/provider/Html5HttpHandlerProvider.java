/*
 * Supplies the plugin's HTTP handlers to the decision platform. registerHandlers builds a new
 * array of eleven handler instances on each call. getProviderInstance keeps one lazily created
 * provider in a static field.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.decision.fun.HttpHandler;
import com.fr.decision.fun.impl.AbstractHttpHandlerProvider;
import com.fr.plugin.mobile.web.server.handler.Html5GetConfigsHandler;
import com.fr.plugin.mobile.web.server.handler.Html5SetConfigsHandler;
import com.fr.plugin.mobile.web.server.handler.Html5SetJSBridgeHandler;
import com.fr.plugin.mobile.web.server.handler.Html5SetJoinProductPlanHandler;
import com.fr.plugin.mobile.web.server.handler.bi.Html5BIVIewHandler;
import com.fr.plugin.mobile.web.server.handler.fs.HTML5GetInfoHandler;
import com.fr.plugin.mobile.web.server.handler.fs.Html5FSHandler;
import com.fr.plugin.mobile.web.server.handler.fs.Html5LoginHandler;
import com.fr.plugin.mobile.web.server.handler.plugin.Html5PluginEmbResourceHandler;
import com.fr.plugin.mobile.web.server.handler.view.Html5FirstDataHandler;
import com.fr.plugin.mobile.web.server.handler.view.Html5ScheduleHandler;
import com.fr.plugin.transform.ExecuteFunctionRecord;
import com.fr.plugin.transform.FunctionRecorder;

/**
 * 提供默认的HttpHandler实现类
 *
 */
@FunctionRecorder
public class Html5HttpHandlerProvider extends AbstractHttpHandlerProvider {

    private static Html5HttpHandlerProvider providerInstance;

    /**
     * The provider is created on the first call and the same instance is returned afterwards.
     */
    public static Html5HttpHandlerProvider getProviderInstance() {
        if (providerInstance == null) {
            providerInstance = new Html5HttpHandlerProvider();
        }
        return providerInstance;
    }

    @Override
    @ExecuteFunctionRecord
    public HttpHandler[] registerHandlers() {
        // Each handler declares its own path, method and public flag. Html5GetConfigsHandler and
        // Html5SetConfigsHandler both use /settings, one for GET and one for PUT. The /mobile
        // aliases in Html5URLAliasProvider point at several of these paths, such as /info and
        // /view/firstdata.
        return new HttpHandler[]{
                new Html5BIVIewHandler(),
                new HTML5GetInfoHandler(),
                new Html5FirstDataHandler(),
                new Html5ScheduleHandler(),
                new Html5SetJoinProductPlanHandler(),
                new Html5SetConfigsHandler(),
                new Html5GetConfigsHandler(),
                new Html5PluginEmbResourceHandler(),
                new Html5LoginHandler(),
                new Html5SetJSBridgeHandler(),
                new Html5FSHandler(),
        };
    }
}
