/*
 * Gathers request helpers for the mobile HTML5 plugin: device detection, plugin version lookup,
 * form-field extraction, query-string rebuilding and single login. Form data flows from
 * getFormDataFromRequest through queryString2Map and getDifferentSet. For single login,
 * isSingleLogin checks configuration and request first. Then login asks getLoginUserName for a
 * name from a configured provider class and opens a session only for an existing, enabled user.
 * Single-login settings are read from the Html5Config singleton on every call.
 */
package com.fr.plugin.mobile.web.server.util;

import com.fr.decision.authority.data.User;
import com.fr.decision.mobile.MobileSingleLoginProvider;
import com.fr.decision.webservice.utils.WebServiceUtils;
import com.fr.decision.webservice.v10.login.LoginService;
import com.fr.decision.webservice.v10.user.UserService;
import com.fr.general.ComparatorUtils;
import com.fr.general.GeneralUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.provider.Html5HttpHandlerProvider;
import com.fr.stable.ArrayUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.fun.Provider;
import com.fr.web.utils.WebUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import static com.fr.plugin.mobile.web.server.constants.Html5Constants.ERROR_CODE_OK;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.KEY_PLUGIN_ERROR_CODE;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.KEY_PLUGIN_ERROR_MSG;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.PLUGIN_ID;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.TYPE_HTML5_PAGE;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.TYPE_HTML5_PAGE_WRITE;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.VALUE_SUCCESS;

public class Html5Utils {

    public static JSONObject createSuccessResponseJSONObject() throws JSONException {
        JSONObject jsonObject = JSONObject.create();
        jsonObject.put(KEY_PLUGIN_ERROR_CODE, ERROR_CODE_OK);
        jsonObject.put(KEY_PLUGIN_ERROR_MSG, VALUE_SUCCESS);
        return jsonObject;
    }

    public static boolean isMobile(HttpServletRequest request) {
        String[] deviceArray = new String[]{"iPhone", "iPad", "android", "windows phone", "xiaomi"};
        String userAgent = request.getHeader("user-agent");
        // Both tests are case-insensitive. A user agent containing "Mobile" and "iPhone" returns
        // true. An Android tablet agent without "Mobile" returns false, as does a missing header.
        if (userAgent != null && userAgent.toUpperCase().contains("MOBILE")) {
            for (String device : deviceArray) {
                if (userAgent.toUpperCase().contains(device.toUpperCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getPluginVersion() {
        // The plugin context is found through the class loader of the registered provider
        // instance, so the version is the one of the plugin that loaded that class.
        PluginContext context = getPluginContext(Html5HttpHandlerProvider.getProviderInstance());
        return context.getVersion();
    }

    public static PluginContext getPluginContext(Provider provider) {
        return PluginManager.getContext(provider.getClass().getClassLoader());
    }

    // 获取从移动端表单中传递到后台的参数
    public static Map<String, String> getFormDataFromRequest(HttpServletRequest req) throws UnsupportedEncodingException {
        // Form fields are the request parameters whose names do not appear, decoded, in the query
        // string. Only the first value of each field is kept.
        Map<String, String[]> requestMap = req.getParameterMap();
        Map<String, String[]> urlMap = queryString2Map(req.getQueryString());
        Map<String, String> formDataMap = getDifferentSet(requestMap, urlMap);
        Map<String, String> result = new HashMap<String, String>();
        // Keys are URL-decoded once more while values stay as the container supplied them. An
        // exception ends the loop and is logged, and the entries added before it are still
        // returned.
        try {
            for (String key : formDataMap.keySet()) {
                String decodeKey = URLDecoder.decode(key, "UTF-8");
                String decodeValue = formDataMap.get(key);
                result.put(decodeKey, decodeValue);
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        return result;
    }

    private static Map<String, String[]> queryString2Map(String queryString) throws UnsupportedEncodingException {
        Map<String, String[]> map = new HashMap<String, String[]>();
        // With no query string the map stays empty, so every request parameter is later treated as
        // form data.
        if (queryString == null) {
            return map;
        }
        String[] entries = queryString.split("&");
        for (String entry : entries) {
            // "a=1&a=2&b" gives a:["1","2"] and b:[""]. For "c=x=y" only "x" is kept as the value.
            // Only the keys matter to getDifferentSet.
            String[] keyValue = entry.split("=");
            // Keys are decoded as the container decodes the parameter names.
            String key = URLDecoder.decode(keyValue[0], "UTF-8");
            String[] values = map.get(key);
            values = ArrayUtils.add(values, keyValue.length == 1 ? "" : keyValue[1]);
            map.put(key, values);
        }
        return map;
    }

    private static Map<String, String> getDifferentSet(Map<String, String[]> requestMap,
                                                      Map<String, String[]> queryMap) {
        Set<String> keySet = requestMap.keySet();
        Map<String, String> result = new HashMap<String, String>();
        for (String key : keySet) {
            // With request parameters {op, name} and query "op=h5", only name survives, holding
            // just its first value.
            if (queryMap.containsKey(key)) {
                continue;
            }
            result.put(key, requestMap.get(key)[0]);
        }
        return result;
    }

    public static String generateQueryString(HttpServletRequest req) {
        String queryString = req.getQueryString();
        // "a=1" becomes "?a=1"; a null or empty query becomes "", so the result can be appended to
        // a URL directly.
        if (StringUtils.isNotEmpty(queryString)) {
            queryString = "?" + queryString;
        } else {
            queryString = "";
        }
        return queryString;
    }

    public static boolean isH5Request(HttpServletRequest req) {
        // Both comparisons read the "op" parameter. A request counts as HTML5 only when it equals
        // one of the two page types.
        return ComparatorUtils.equals(WebUtils.getHTTPRequestParameter(req, "op"), TYPE_HTML5_PAGE)
                || ComparatorUtils.equals(WebUtils.getHTTPRequestParameter(req, "op"), TYPE_HTML5_PAGE_WRITE);
    }

    /**
     * 登陆并生成sessionID.
     *
     * @param req
     * @param res
     * @param singleLoginGetName
     * @return sessionId 用户存在且启用时返回,否则返回""
     * @throws Exception
     *         生成失败的各种异常需要处理
     */
    public static String login(HttpServletRequest req, HttpServletResponse res, String singleLoginGetName)
            throws Exception {
        String sessionId = StringUtils.EMPTY;
        String userName = getLoginUserName(req, singleLoginGetName);
        User user = UserService.getInstance().getUserByUserName(userName);
        // No session is created for an unknown or disabled user, and the caller then receives an
        // empty string. Exceptions from name lookup or login propagate unchanged.
        if (user != null && user.isEnable()) {
            // The login passes an empty password and the plugin id as the login source.
            sessionId = LoginService.getInstance().login(req, res, userName, StringUtils.EMPTY, PLUGIN_ID);
        }
        return sessionId;
    }

    /**
     * 获取登录用户名.
     *
     * @param  req
     * @param  singleLoginGetName 父对象为 MobileSingleLoginProvider的类名
     * @return             自定义客户端获取的用户名
     * @throws Exception   由于客户端请求错误导致的错误需要抛出
     */
    public static String getLoginUserName(HttpServletRequest req, String singleLoginGetName)
            throws Exception {
        String className = WebServiceUtils.dealWithClassName(singleLoginGetName);
        // The provider class is resolved by name and created with its no-argument constructor on
        // every call.
        Object obj = GeneralUtils.classForName(className).newInstance();
        String userName = StringUtils.EMPTY;
        // If the configured class is not a MobileSingleLoginProvider, the name stays empty and
        // login looks up that empty name.
        if (obj instanceof MobileSingleLoginProvider) {
            MobileSingleLoginProvider provider = (MobileSingleLoginProvider) obj;
            userName = provider.getUserNameFromRequest(req);
        }
        return userName;
    }

    public static boolean isSingleLogin(HttpServletRequest req) {
        // The conditions are checked in this order and stop at the first false. Single login needs
        // the config switch on, the unique key present among the parameters, and a custom class
        // name configured.
        return Html5Config.getInstance().isSingleLogin() && isSingleLoginUniqueKeyExist(req) && !isSingleLoginCustomClazzNull();
    }

    public static boolean isSingleLoginUniqueKeyExist(HttpServletRequest req) {
        boolean exist = false;
        Map<String, String[]> params = req.getParameterMap();
        if (params != null) {
            // Only the presence of the parameter name is checked, so a key sent with an empty
            // value still counts.
            exist = params.keySet().contains(Html5Config.getInstance().getSingleLoginUniqueKey());
        }
        return exist;
    }

    public static boolean isSingleLoginCustomClazzNull() {
        return StringUtils.isEmpty(Html5Config.getInstance().getCustomLoginClazz());
    }
}
