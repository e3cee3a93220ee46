/*
 * Adds caching and cross-origin headers to mobile GET requests for the plugin's static resources.
 * The constructor builds the resource path from the servlet name. accept checks that a mobile
 * client hits exactly that path and that the decoded query names a file under the plugin dist
 * folder or one of three chart assets. preHandle then sets the headers and lets the request
 * continue.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.base.ServerConfig;
import com.fr.decision.fun.impl.AbstractRequestPreHandleProvider;
import com.fr.general.ComparatorUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.plugin.transform.FunctionRecorder;
import com.fr.third.springframework.util.AntPathMatcher;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@FunctionRecorder
public class Html5HeaderHandlerProvider extends AbstractRequestPreHandleProvider {

    private AntPathMatcher matcher = new AntPathMatcher();

    private String pathResource;

    public Html5HeaderHandlerProvider() {
        String servletName = ServerConfig.getInstance().getServletName();
        // With a servlet name of decision this gives /decision/resources. The name is read once
        // here, so this instance does not pick up a later change to it.
        pathResource = String.format("/%s/resources", servletName);
    }


    @Override
    public boolean accept(HttpServletRequest request) {
        boolean ret = false;
        if (ComparatorUtils.equals("GET", request.getMethod())) {
            String path = getPath(request);
            // The pattern has no wildcards, so only that exact path matches. It is compared
            // against servlet path plus path info, which leaves out the context path.
            boolean match = matcher.match(pathResource, path);
            boolean isMobile = Html5Utils.isMobile(request);
            if (match && isMobile) {
                String query = request.getQueryString();
                boolean isH5 = isH5Dist(query);
                boolean isH5Chart = isH5Chart(query);
                ret = isH5 || isH5Chart;
            }
        }
        return ret;
    }

    private boolean isH5Chart(String query) {
        if (query == null) {
            return false;
        }
        String[] h5ChartPath = {
                "path=/com/fr/web/core/css/leaflet.css",
                "path=/com/fr/web/core/js/vancharts-all.js",
                "path=/com/fr/web/core/js/van.utils.js",
        };

        try {
            for (String p : h5ChartPath) {
                // The query is decoded first so that an encoded query such as
                // path=%2Fcom%2Ffr%2Fweb%2Fcore%2Fjs%2Fvan.utils.js still matches.
                if(URLDecoder.decode(query, "UTF-8").contains(p)) {
                    return true;
                }
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }

        return false;
    }

    private boolean isH5Dist(String query) {
        try {
            return query != null && URLDecoder.decode(query, "UTF-8").contains("path=/com/fr/plugin/mobile/web/dist/");
        } catch (UnsupportedEncodingException e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response) {
        response.setHeader("Access-Control-Allow-Origin", "*");
        response.setHeader("Cache-Control", "public, max-age=31500000");
        response.setHeader("Pragma", "");
        // Returning true lets the request go on to the normal resource handling with these headers
        // set.
        return true;
    }

    private String getPath(HttpServletRequest request) {
        String servletPath = request.getServletPath();
        String pathInfo = request.getPathInfo();
        return servletPath + (null == pathInfo ? "" : pathInfo);
    }


}
