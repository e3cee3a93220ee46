/*
 * Reads a request body as UTF-8 text and parses it into a JSON object for the POST handlers.
 */
package com.fr.plugin.mobile.web.server.util;

import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.servlet.http.HttpServletRequest;

public class Html5HttpUtils {

    /**
     * 以UTF-8读取请求体并转为JSONObject
     *
     * @param request 请求
     * @return 请求体的JSONObject, 请求体为空时为空对象
     */
    public static JSONObject getParamFromReqBody(HttpServletRequest request) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8"));
        StringBuilder body = new StringBuilder();
        String line;
        // readLine strips line ends, so the lines are joined with nothing between them; JSON is
        // unaffected, because line breaks outside strings are only whitespace.
        while ((line = reader.readLine()) != null) {
            body.append(line);
        }
        String text = body.toString().trim();
        return StringUtils.isEmpty(text) ? JSONObject.create() : new JSONObject(text);
    }
}
