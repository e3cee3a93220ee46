package com.fr.plugin.mobile.web.server.fs;

import com.fr.base.TemplateUtils;
import com.fr.decision.config.AppearanceConfig;
import com.fr.general.GeneralUtils;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.plugin.Html5PluginManager;
import com.fr.plugin.mobile.web.server.util.Html5StringUtils;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.stable.StringUtils;
import com.fr.web.utils.WebUtils;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import static com.fr.plugin.mobile.web.server.constants.Html5Constants.ENTRY_WAY_BI;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.ENTRY_WAY_CPR;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.ENTRY_WAY_FORM;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.ENTRY_WAY_FS;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.ENTRY_WAY_REPORT;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.URL_HTML;

/**
 * Fills the template map for each entry way and writes index.html with it.
 */
public class Html5RouterManager {
    // 按sessionID暂存请求中的表单数据
    private static Map<String, Map<String, String>> formDataMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * The caller's map must already hold "sessionID" as a String, because the form data is stored
     * under that key. A missing key stores it under null.
     */
    public static void route2Report(HttpServletRequest req, HttpServletResponse rep, Map<String, Object> map, String preEntry) throws Exception {
        map.put("title", preEntry);
        map.put("entryWay", ENTRY_WAY_REPORT);
        map.put("__parameter__", WebUtils.getHTTPRequestParameter(req, "__parameter__"));

        map.put("queryString", Html5Utils.generateQueryString(req));
        putCommonParamsInMap(req, map);
        formDataMap.put((String) map.get("sessionID"), Html5Utils.getFormDataFromRequest(req));

        // Runs after every value is in the map, because only the String values present at this
        // point are escaped.
        escapeSingleQuotes(map);

        WebUtils.writeOutTemplate(URL_HTML, rep, map);

    }

    public static void route2Form(HttpServletRequest req, HttpServletResponse rep, Map<String, Object> map, String preEntry) throws Exception {
        map.put("title", preEntry);
        map.put("entryWay", ENTRY_WAY_FORM);

        map.put("__parameter__", WebUtils.getHTTPRequestParameter(req, "__parameter__"));

        map.put("queryString", Html5Utils.generateQueryString(req));
        putCommonParamsInMap(req, map);
        formDataMap.put((String) map.get("sessionID"), Html5Utils.getFormDataFromRequest(req));

        escapeSingleQuotes(map);

        WebUtils.writeOutTemplate(URL_HTML, rep, map);
    }

    public static void route2BI(HttpServletRequest req, HttpServletResponse rep, Map<String, Object> map, String preEntry) throws Exception {
        map.put("entryWay", ENTRY_WAY_BI);
        putCommonParamsInMap(req, map);

        escapeSingleQuotes(map);

        WebUtils.writeOutTemplate(URL_HTML, rep, map);
    }

    public static void route2FS(HttpServletRequest req, HttpServletResponse rep, Map<String, Object> map) throws Exception {
        map.put("title", AppearanceConfig.getInstance().getLoginTitle());
        map.put("entryWay", ENTRY_WAY_FS);

        putCommonParamsInMap(req, map);

        escapeSingleQuotes(map);

        WebUtils.writeOutTemplate(URL_HTML, rep, map);
    }

    // 定时调度结果页
    public static void route2Schedule(HttpServletRequest req, HttpServletResponse rep, Map<String, Object> map) throws Exception {
        map.put("entryWay", ENTRY_WAY_CPR);
        map.put("queryString", Html5Utils.generateQueryString(req));

        putCommonParamsInMap(req, map);

        escapeSingleQuotes(map);

        WebUtils.writeOutTemplate(URL_HTML, rep, map);
    }


    /**
     * Copies the form fields stored for the request's sessionID into request attributes, then
     * removes the entry so they are applied once. This is the only place entries leave
     * formDataMap. An unknown sessionID does nothing.
     */
    public static void addFormData(HttpServletRequest req) {
        String sessionID = WebUtils.getHTTPRequestParameter(req, "sessionID");
        Map<String, String> formData = formDataMap.get(sessionID);
        if (formData != null) {
            Set<String> keys = formData.keySet();
            for (String key : keys) {
                // 表单提交数据相关的
                req.setAttribute(key, formData.get(key));
            }
            formDataMap.remove(sessionID);
        }
    }

    private static void putCommonParamsInMap(HttpServletRequest req, Map<String, Object> map) throws Exception {

        map.put("pluginHash", Html5PluginManager.generatePluginsHash());

        putGlobalParamsInMap(req, map);
    }

    private static void putGlobalParamsInMap(HttpServletRequest req, Map<String, Object> map) throws Exception {
        map.put("isUsedJSBridge", Html5Config.getInstance().isUsedJSBridge());
        map.put("useMainTabNavigator", Html5Config.getInstance().isUseMainTabNavigator());

        // The key is added only when true. When absent, the page sees no singleLogin value.
        if (Html5Utils.isSingleLogin(req)) {
            map.put("singleLogin", true);
        }

        // 静态资源的地址
        Boolean isConfigureResourceServerUrl = Html5Config.getInstance().isUseResourceServerUrl();
        String resourceServerUrl = Html5Config.getInstance().getResourceServerUrl();
        // Trimming first means a whitespace-only URL counts as not configured.
        boolean hasConfigureResourceServer = !StringUtils.isEmpty(resourceServerUrl.trim());
        String servletUrl =  TemplateUtils.render("${fineServletURL}");
        String defaultResourcePath = servletUrl + "/resources?path=" + "/com/fr/plugin/mobile/web/dist";
        // The configured prefix goes in front of the servlet path. For example, prefix P and
        // servlet URL "/ctx/decision" give
        // "P/ctx/decision/resources?path=/com/fr/plugin/mobile/web/dist".
        if (isConfigureResourceServerUrl && hasConfigureResourceServer) {
            map.put("isConfigResourceUrl", true);
            resourceServerUrl = resourceServerUrl.trim();
            resourceServerUrl += defaultResourcePath;
            map.put("resourceServerUrl", resourceServerUrl);
        } else {
            map.put("isConfigResourceUrl", false);
            map.put("resourceServerUrl", defaultResourcePath);
        }

        String projectContextPath = req.getContextPath();

        // Splitting an empty setting still yields one empty element, so the tag builder receives
        // [""].
        String[] linkArray = Html5StringUtils.removeEnterInString(Html5Config.getInstance().getJsLink()).split(";");
        String jsScriptChain = Html5StringUtils.generateHtmlJsScriptTag(projectContextPath, linkArray);
        map.put("jsScriptTags", jsScriptChain);

        linkArray = Html5StringUtils.removeEnterInString(Html5Config.getInstance().getCssLink()).split(";");
        String cssLinkChain = Html5StringUtils.generateHtmlCssLinkTag(projectContextPath, linkArray);
        map.put("cssLinkTags", cssLinkChain);

        // 图表资源与顶部导航配置
        putFRChartResource(map);
        putTopNavigatorConfigInMap(map);
    }

    private static void putFRChartResource(Map<String, Object> map) throws Exception {
        String servletUrl =  TemplateUtils.render("${fineServletURL}");

        // 构建版本号作为资源参数，需要URL编码
        String version = URLEncoder.encode(GeneralUtils.readBuildNO(),"UTF-8");

        // Same prefixing rule as the plugin resources, with the trim done before the empty check.
        String chartRealPath = servletUrl + "/resources?path=/com/fr/web/core";
        Boolean isConfigureResourceServerUrl = Html5Config.getInstance().isUseResourceServerUrl();
        String resourceServerUrl = Html5Config.getInstance().getResourceServerUrl().trim();
        if (isConfigureResourceServerUrl && !StringUtils.isEmpty(resourceServerUrl)) {
            chartRealPath = resourceServerUrl + chartRealPath;
        }
        // The base already ends in "?path=...", so each entry continues the path and adds its own
        // parameters with "&". The encoded build number changes the URL whenever the build
        // changes.
        String[] linkArray = {"/css/leaflet.css&deviceType=iPhone&buildVersion=" + version};
        String cssLinkChain = Html5StringUtils.generateHtmlCssLinkTag(chartRealPath, linkArray);
        String[] scriptArray = {"/js/vancharts-all.js&deviceType=iPhone&buildVersion=" + version, "/js/van.utils.js&deviceType=iPhone&buildVersion=" + version};
        String jsScriptChain = Html5StringUtils.generateHtmlJsScriptTag(chartRealPath, scriptArray);
        // The stylesheet tag comes before both script tags.
        map.put("chartResourceTags", cssLinkChain + jsScriptChain);
        map.put("chartLoaded", true);
    }

    // 顶部导航栏配置项目
    private static void putTopNavigatorConfigInMap(Map<String, Object> map) throws Exception {
        // Collected in a map and turned into a JSONObject, so the template receives one object.
        Map<String, Object> topNavigatorConfig = new HashMap<>();
        topNavigatorConfig.put("useTopNavigator", Html5Config.getInstance().isUseTopNavigator());
        topNavigatorConfig.put("navigatorBackground", Html5Config.getInstance().getNavigatorBackground());
        topNavigatorConfig.put("changeNavigatorTitleSettings", Html5Config.getInstance().isChangeNavigatorTitleSettings());
        topNavigatorConfig.put("navigatorTitleFontSize", Html5Config.getInstance().getNavigatorTitleFontSize());
        topNavigatorConfig.put("navigatorTitleFontColor", Html5Config.getInstance().getNavigatorTitleFontColor());
        topNavigatorConfig.put("navigatorTitleFontBold", Html5Config.getInstance().isNavigatorTitleFontBold());
        topNavigatorConfig.put("navigatorTitleAlign", Html5Config.getInstance().getNavigatorTitleAlign());
        topNavigatorConfig.put("navigatorButtonColor", Html5Config.getInstance().getNavigatorButtonColor());
        topNavigatorConfig.put("navigatorSupportTerminals", Html5Config.getInstance().getNavigatorSupportTerminals());
        map.put("topNavigatorConfig", JSONObject.mapFrom(topNavigatorConfig));
    }

    /**
     * Backslashes are doubled before quotes are escaped. Reversing the order would double the
     * backslash added before each quote. Examples: a'b becomes a\'b, a\b becomes a\\b, and "</"
     * becomes "<\/" so a value cannot close a script block. Non-String values such as Booleans,
     * Integers and the JSONObject are left as they are.
     */
    private static void escapeSingleQuotes(Map<String, Object> map) {
        Set<String> keys = map.keySet();
        for (String key : keys) {
            Object obj = map.get(key);
            if (obj instanceof String) {
                String value = (String) obj;
                // Putting to a key that already exists is not a structural change, so replacing
                // values while iterating keySet does not throw ConcurrentModificationException.
                map.put(key, value.replace("\\", "\\\\").replace("'", "\\'").replace("</", "<\\/"));
            }
        }
    }
}
