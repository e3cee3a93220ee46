/*
 * Saves the plugin's mobile settings from the JSON body of PUT /settings. handle parses the body
 * once and passes Configurations.update a Worker. The Worker's run writes every field into
 * Html5Config, and its targets names Html5Config as the configuration being changed. After update
 * returns, handle flushes {"data": VALUE_SUCCESS}. Every key is read with a default, so a key
 * missing from the body resets that setting instead of keeping its old value.
 */
package com.fr.plugin.mobile.web.server.handler;

import com.fr.config.Configuration;
import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.util.Html5HttpUtils;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.transaction.Configurations;
import com.fr.transaction.Worker;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import static com.fr.plugin.mobile.web.server.constants.Html5Constants.VALUE_SUCCESS;

public class Html5SetConfigsHandler extends BaseHttpHandler {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.PUT;
    }

    @Override
    public String getPath() {
        return "/settings";
    }

    @Override
    public boolean isPublic() {
        // Not public, like the GET on the same path; the two handlers are told apart only by
        // request method.
        return false;
    }

    @Override
    public void handle(final HttpServletRequest request, HttpServletResponse response) throws Exception {
        //从requestBody里取参数
        final JSONObject paramJo = Html5HttpUtils.getParamFromReqBody(request);
        // All writes happen inside run, so they go through the configuration update for the
        // classes that targets returns rather than as loose setter calls.
        Configurations.update(new Worker() {
            @Override
            public void run() {
                // Each opt call gives the value used when the key is absent. A body of {"jsLink":
                // "a.js"} sets jsLink, turns useJSBridge, singleLogin and the other booleans to
                // false, and sets the other strings to empty. Clients must therefore send the full
                // object.
                boolean useJSBridge = paramJo.optBoolean("useJSBridge", false);
                Html5Config.getInstance().setIsUsedJSBridge(useJSBridge);

                boolean useMainTabNavigator = paramJo.optBoolean("useMainTabNavigator", false);
                Html5Config.getInstance().setUseMainTabNavigator(useMainTabNavigator);

                boolean useResourceServerUrl = paramJo.optBoolean("useResourceServerUrl", false);
                Html5Config.getInstance().setUseResourceServerUrl(useResourceServerUrl);

                String resourceServerUrl = paramJo.optString("resourceServerUrl", "");
                Html5Config.getInstance().setResourceServerUrl(resourceServerUrl);

                String jsLink = paramJo.optString("jsLink", "");
                Html5Config.getInstance().setJsLink(jsLink);

                String cssLink = paramJo.optString("cssLink", "");
                Html5Config.getInstance().setCssLink(cssLink);

                boolean singleLogin = paramJo.optBoolean("singleLogin", false);
                Html5Config.getInstance().setSingleLogin(singleLogin);

                String singleLoginUniqueKey = paramJo.optString("singleLoginUniqueKey", "");
                Html5Config.getInstance().setSingleLoginUniqueKey(singleLoginUniqueKey);

                String customLoginClazz = paramJo.optString("customLoginClazz", "");
                Html5Config.getInstance().setCustomLoginClazz(customLoginClazz);

                //手机端设置
                boolean useTopNavigator = paramJo.optBoolean("useTopNavigator", false);
                Html5Config.getInstance().setUseTopNavigator(useTopNavigator);

                // The navigator fields default to non-empty values: a missing background gives
                // #1FADE5, missing font and button colours give #FFFFFF, and a missing bold flag
                // gives true.
                String navigatorBackground = paramJo.optString("navigatorBackground", "#1FADE5");
                Html5Config.getInstance().setNavigatorBackground(navigatorBackground);

                boolean changeNavigatorTitleSettings = paramJo.optBoolean("changeNavigatorTitleSettings", false);
                Html5Config.getInstance().setChangeNavigatorTitleSettings(changeNavigatorTitleSettings);

                // optInt returns an int that is boxed to Integer; a missing size becomes 17, a
                // missing align 1 and missing terminals 2.
                Integer navigatorTitleFontSize = paramJo.optInt("navigatorTitleFontSize", 17);
                Html5Config.getInstance().setNavigatorTitleFontSize(navigatorTitleFontSize);

                String navigatorTitleFontColor = paramJo.optString("navigatorTitleFontColor", "#FFFFFF");
                Html5Config.getInstance().setNavigatorTitleFontColor(navigatorTitleFontColor);

                boolean navigatorTitleFontBold = paramJo.optBoolean("navigatorTitleFontBold", true);
                Html5Config.getInstance().setNavigatorTitleFontBold(navigatorTitleFontBold);

                Integer navigatorTitleAlign = paramJo.optInt("navigatorTitleAlign", 1);
                Html5Config.getInstance().setNavigatorTitleAlign(navigatorTitleAlign);

                String navigatorButtonColor = paramJo.optString("navigatorButtonColor", "#FFFFFF");
                Html5Config.getInstance().setNavigatorButtonColor(navigatorButtonColor);

                Integer navigatorSupportTerminals = paramJo.optInt("navigatorSupportTerminals", 2);
                Html5Config.getInstance().setNavigatorSupportTerminals(navigatorSupportTerminals);
            }

            @Override
            public Class<? extends Configuration>[] targets() {
                // Html5Config is the only target; the raw Class array is converted unchecked to
                // the declared generic array type.
                return new Class[]{Html5Config.class};
            }
        });
        JSONObject result = JSONObject.create();
        // The reply reports success once update returns and does not echo the saved values; GET
        // /settings returns them.
        result.put("data", VALUE_SUCCESS);
        WebUtils.flushSuccessMessageAutoClose(request, response, result);
    }
}
