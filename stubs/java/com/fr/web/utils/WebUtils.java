// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.web.utils;

import com.fr.json.JSONObject;
import org.springframework.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebUtils {
    private static final Pattern TEMPLATE_KEY = Pattern.compile("\\$\\{([^}]+)}");

    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    public static boolean getHTTPRequestBoolParameter(HttpServletRequest req, String name) {
        return Boolean.parseBoolean(req.getParameter(name));
    }

    public static void printAsString(HttpServletResponse res, String html) throws IOException {
        res.setContentType("text/html;charset=UTF-8");
        res.getWriter().print(html);
        res.getWriter().flush();
    }

    public static void flushSuccessMessageAutoClose(HttpServletRequest req, HttpServletResponse res, JSONObject json) throws IOException {
        res.setContentType("application/json;charset=UTF-8");
        res.getWriter().print(json.toString());
        res.getWriter().flush();
    }

    /** Writes the class-path template as HTML, each ${key} replaced by the map's value (nothing where it has none). */
    public static void writeOutTemplate(String resourcePath, HttpServletResponse res, Map<String, Object> map) throws IOException {
        String template;
        try (InputStream in = WebUtils.class.getResourceAsStream(resourcePath)) {
            template = StreamUtils.copyToString(in, StandardCharsets.UTF_8);
        }
        Matcher matcher = TEMPLATE_KEY.matcher(template);
        StringBuffer page = new StringBuffer();
        while (matcher.find()) {
            Object value = map.get(matcher.group(1));
            matcher.appendReplacement(page, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        matcher.appendTail(page);
        printAsString(res, page.toString());
    }
}
