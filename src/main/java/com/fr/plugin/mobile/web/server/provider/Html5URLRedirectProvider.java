/*
 * Sends mobile browsers that open desktop pages of the decision platform to the matching mobile H5
 * pages. Route paths are built once from the servlet name in the constructor and shared by both
 * hooks. accept runs first and picks GET requests from mobile browsers whose path matches one of
 * the patterns. preHandle then matches the path again against the same fields in a fixed order to
 * build the target URL and sends the redirect. The force_web checks can read the original URL
 * either from the stored origin-URL status service or by Base64-decoding the origin parameter.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.base.Base64;
import com.fr.base.ServerConfig;
import com.fr.decision.fun.impl.AbstractRequestPreHandleProvider;
import com.fr.decision.webservice.bean.authentication.OriginUrlResponseBean;
import com.fr.decision.webservice.utils.DecisionStatusService;
import com.fr.general.ComparatorUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.plugin.transform.FunctionRecorder;
import com.fr.stable.StringUtils;
import com.fr.third.springframework.util.AntPathMatcher;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 跳转至h5请求过滤器.
 */
@FunctionRecorder
public class Html5URLRedirectProvider extends AbstractRequestPreHandleProvider {

    private String pathPlatform;
    private String pathPlatformWithSlash;
    private String pathViewReport;
    private String pathViewForm;
    private String pathBiView;
    private String pathBiShare;
    private String pathLogin;
    private String pathSchedule;
    /**
     * Holds every route accept tests, in the order the fields are declared; a path matching any
     * one of them is accepted.
     */
    private String[] redirectPatterns;

    private AntPathMatcher matcher = new AntPathMatcher();

    public Html5URLRedirectProvider() {
        // The servlet name is read only here, so every path below stays fixed for the life of this
        // instance.
        String servletName = ServerConfig.getInstance().getServletName();
        this.pathPlatform = String.format("/%s", servletName);
        this.pathPlatformWithSlash = String.format("/%s/", servletName);
        this.pathViewReport = String.format("/%s/view/report", servletName);
        this.pathViewForm = String.format("/%s/view/form", servletName);
        // In AntPathMatcher "*" matches exactly one path segment, so with servlet "decision" this
        // matches "/decision/v5/design/report/abc/view".
        this.pathBiView = String.format("/%s/v5/design/report/*/view", servletName);
        this.pathBiShare = String.format("/%s/v5/design/report/share/*", servletName);
        this.pathLogin = String.format("/%s/login", servletName);
        this.pathSchedule = String.format("/%s/schedule/result", servletName);
        this.redirectPatterns = new String[]{this.pathPlatform, this.pathPlatformWithSlash, this.pathViewReport, this.pathViewForm, this.pathBiView, this.pathBiShare, this.pathLogin, this.pathSchedule};
    }

    @Override
    public boolean accept(HttpServletRequest req) {
        Boolean result = false;
        if (isGetRequest(req)) {
            // A request is redirected only if it comes from a mobile browser, has no op or a
            // single op of page or write, carries none of the native-client headers, and does not
            // ask for the web view.
            if (Html5Utils.isMobile(req) && isOPNeedRedirect(req) && !isMobileRequest(req) && !isForceWeb(req)) {
                String path = getPath(req);
                for (String pattern : redirectPatterns) {
                    // The result is overwritten on each pass, and the loop returns on the first
                    // pattern that matches, so only that pattern decides.
                    result = matcher.match(pattern, path);

                    // The view/report and view/form patterns also need a viewlet parameter.
                    if (pattern.equals(pathViewForm) || pattern.equals(pathViewReport)) {
                        result = result && null != req.getParameter("viewlet");
                    }

                    if (result) {
                        return result;
                    }
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response) {
        try {
            String requestURI = request.getRequestURI();
            String path = getPath(request);
            // Gives the prefix up to and including the servlet name, e.g. "/webroot" plus
            // "/decision" gives "/webroot/decision".
            String contextPath = request.getContextPath() + request.getServletPath();
            String query = request.getQueryString();
            String redirectUrl = "";
            String queryWithSeparator = StringUtils.isEmpty(query) ? "" : "?" + query;

            // A request for the bare platform root goes to the mobile entry page, and any query
            // string is kept.
            if (matcher.match(pathPlatform, path) || matcher.match(pathPlatformWithSlash, path)) {
                redirectUrl = contextPath + "/url/mobile" + queryWithSeparator;
            } else if (matcher.match(pathViewReport, path) || matcher.match(pathViewForm, path)) {
                // view/report url重定向匹配
                String params = query.replaceAll("&?op=[^&]*", "");
                // In that example the result is requestURI + "?op=h5_write&viewlet=a.cpt". The new
                // op makes isOPNeedRedirect return false on the next request, so the redirect is
                // not repeated.
                String opValue = query.contains("op=write") ? "?op=h5_write&" : "?op=h5&";
                redirectUrl = requestURI + opValue + params;
            } else if (matcher.match(pathBiView, path)) {
                // extractPathWithinPattern returns the path from the first wildcard segment
                // onward, "ID/view", so the id is its first segment.
                String id = matcher.extractPathWithinPattern(pathBiView, path).split("/")[0];
                redirectUrl = contextPath + "/url/mobile/bi/view?id=" + id + "&" + query;
            } else if (matcher.match(pathBiShare, path)) {
                // The share pattern ends in a single wildcard, so what is left is just the id,
                // e.g. "abc" from ".../report/share/abc".
                String id = matcher.extractPathWithinPattern(pathBiShare, path);
                redirectUrl = contextPath + "/url/mobile/bi/share?id=" + id + "&" + query;
            } else if (matcher.match(pathLogin, path)) {
                // The query goes before the "#/login" fragment, so the server sees the parameters
                // and the client router opens its login view.
                redirectUrl = contextPath + "/url/mobile?" + query + "#/login";
            } else if (matcher.match(pathSchedule, path)) {
                redirectUrl = contextPath + "/url/mobile/schedule/result?" + query;
            }

            // A matched route always fills redirectUrl; it stays empty only if no branch matched,
            // and then nothing is sent.
            if (!StringUtils.isEmpty(redirectUrl)) {
                response.sendRedirect(redirectUrl);
            }
        } catch (Exception ex) {
            FineLoggerFactory.getLogger().error(ex.getMessage(), ex);
        }

        // Returns false in every case, both after a redirect and after a logged error.
        return false;
    }

    /**
     * Leaves out the context path, so the patterns start at the servlet name, e.g. "/decision" +
     * "/view/report" gives "/decision/view/report".
     */
    private String getPath(HttpServletRequest request) {
        String servletPath = request.getServletPath();
        String pathInfo = request.getPathInfo();

        return servletPath + (null == pathInfo ? "" : pathInfo);
    }

    /**
     * With no op, the request may be redirected. It may also be redirected with exactly one op
     * equal to "page" or "write". Any other value, such as "h5", or repeated op values block the
     * redirect.
     */
    private boolean isOPNeedRedirect(HttpServletRequest request) {
        String[] ops = request.getParameterValues("op");

        if (ops != null) {

            List<String> list = Arrays.asList(ops);

            return list.size() == 1 && (list.contains("page") || list.contains("write"));
        }

        return true;
    }

    /**
     * 是否为手机客户端访问
     *
     * @param request 请求.
     * @return 是否为手机访问.
     */
    private boolean isMobileRequest(HttpServletRequest request) {
        // The presence of any one of these headers marks a native client; their values are never
        // checked.
        String deviceNew = request.getHeader("__device__");
        String device = request.getHeader("deviceType");
        String terminalType = request.getHeader("terminal");
        // 设备类型为mobile
        if (deviceNew != null || device != null || terminalType != null) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是手机强制web访问.
     *
     * @param request 请求.
     * @return boolean 是否是web访问.
     */
    private boolean isForceWeb(HttpServletRequest request) {
        // The web view can be forced directly with force_web=true, or through an origin URL that
        // contains force_web=true.
        return ComparatorUtils.equals("true", request.getParameter("force_web"))
                || isRedirectForceWeb(request);
    }

    /**
     * 判断是否是GET请求
     *
     * @param req req
     * @return boolean
     */
    private boolean isGetRequest(HttpServletRequest req) {
        return ComparatorUtils.equals("GET", req.getMethod());
    }

    /**
     * 判断是否带有redirect标识
     *
     * @param request 请求
     * @return 是否带有redirect标示
     */
    private boolean isRedirectForceWeb(HttpServletRequest request) {
        String origin = request.getParameter("origin");
        // The origin is first looked up as a key in the origin-URL status service; only if that
        // gives an empty result is it treated as a Base64-encoded URL.
        String originUrl = getOriginUrlByUUID(origin);

        if (StringUtils.isEmpty(originUrl)) {
            originUrl = getOriginUrlByBase64(origin);
        }

        return originUrl.contains("force_web=true");
    }

    /**
     * 根据origin UUID获取原始url
     *
     * @param originId 原始url UUID
     * @return 原始url
     */
    private String getOriginUrlByUUID(String originId) {
        String originUrl = "";
        try {
            // Any failure here, including a cast or lookup error, is silently ignored, and the
            // method returns an empty string.
            OriginUrlResponseBean originResponseBean = (OriginUrlResponseBean) DecisionStatusService.originUrlStatusService().get(originId);
            if (originResponseBean != null) {
                originUrl = originResponseBean.getOriginUrl();
            }
        } catch (Throwable throwable) {
        }
        return originUrl;
    }

    /**
     * 根据origin 加密后根据origin获取原始url字符串
     *
     * @param origin 加密后的origin字符串
     * @return 原始url字符串
     */
    private String getOriginUrlByBase64(String origin) {
        String originUrl = "";
        try {
            if (StringUtils.isNotEmpty(origin)) {
                // Decoding errors are logged, and the method returns an empty string, so the
                // force_web check then reads as false.
                originUrl = new String(Base64.decode(origin), "UTF-8");
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        return originUrl;
    }
}
