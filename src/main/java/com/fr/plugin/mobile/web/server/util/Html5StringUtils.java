/*
 * Builds HTML asset tags and strips line feeds from text. Both public tag builders go through
 * generateHtmlTag, which emits one tag per array entry, in array order, and concatenates them.
 */
package com.fr.plugin.mobile.web.server.util;

import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;

import static com.fr.plugin.mobile.web.server.constants.Html5Constants.HTML_CSS_LINK_TAG;
import static com.fr.plugin.mobile.web.server.constants.Html5Constants.HTML_JS_SCRIPT_TAG;

public class Html5StringUtils {

    /**
     * 将内容字符串中的回车移除
     *
     * @param base
     * @return 移除掉回车后的内容
     *
     * 将string中的回转符去除
     */
    public static String removeEnterInString(String base) {
        // Only line feed characters are removed; carriage returns stay, so "a\r\nb" becomes
        // "a\rb".
        return base.replaceAll("\\n", "");
    }

    public static String generateHtmlJsScriptTag(String servletURL, String[] scripts) {
        return generateHtmlTag(servletURL, scripts, HTML_JS_SCRIPT_TAG);
    }

    public static String generateHtmlCssLinkTag(String servletURL, String[] css) {
        return generateHtmlTag(servletURL, css, HTML_CSS_LINK_TAG);
    }

    private static String generateHtmlTag(String servletURL, String[] params, String tagFormat) {
        StringBuilder sb = new StringBuilder();
        for (String param : params) {
            String path = param;
            // Paths starting with "/" get the servlet URL in front, e.g. "/js/app.js" with
            // servletURL "/webroot/decision" gives "/webroot/decision/js/app.js". Other paths, and
            // empty ones, are used as given.
            if (isAbsoluteResource(path)) {
                path = servletURL + path;
            }
            // The prefix is added before this step, so the full path is processed and then
            // inserted into the tag format.
            path = StableUtils.replaceScript4Xss(path);
            path = String.format(tagFormat, path);
            sb.append(path);
        }
        return sb.toString();
    }

    private static boolean isAbsoluteResource(String path) {
        if (StringUtils.isNotEmpty(path) && path.startsWith("/")) {
            return true;
        }
        return false;
    }
}
