/*
 * Adds a global filter on the mobile entry, report, form and BI view URLs. For requests that are
 * not desktop template views, it tries single sign-on when the user is not yet logged in. The
 * filter chain is always continued from a finally block, so login failures, missing classes or
 * other errors never stop the request.
 */
package com.fr.plugin.mobile.web.server.single.login.filter;

import com.fr.decision.fun.impl.AbstractGlobalRequestFilterProvider;
import com.fr.decision.webservice.utils.WebServiceUtils;
import com.fr.decision.webservice.v10.login.LoginService;
import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.stable.StringUtils;
import com.fr.web.utils.WebUtils;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5SingleLoginFilter extends AbstractGlobalRequestFilterProvider {
    @Override
    public String filterName() {
        return "html5_filter";
    }

    @Override
    public String[] urlPatterns() {
        return new String[]{"/decision/url/mobile", "/decision/view/report", "/decision/view/form", "/decision/url/mobile/bi/view"};
    }

    @Override
    public void doFilter(final HttpServletRequest request, final HttpServletResponse response, FilterChain chain) {
        try {
            // The middle try catches NoClassDefFoundError, which is an Error and so is not caught
            // by the inner Exception handler.
            try {
                try {
                    if (!isPCTemplateRequest(request)) {
                        login(request, response);
                    }
                } catch (Exception e) {
                    FineLoggerFactory.getLogger().error(e, e.getMessage());
                }
            } catch (NoClassDefFoundError e) {
                // 缺少依赖类时跳过单点登录, 仍继续过滤链
            }
        } finally {
            // Being in finally, the chain runs after a successful login, after a failed one, and
            // after errors the inner handlers don't catch.
            try {
                chain.doFilter(request, response);
            } catch (Exception e) {
                FineLoggerFactory.getLogger().error(e, e.getMessage());
            }
        }

    }

    private void login(HttpServletRequest request, HttpServletResponse response) {
        String token = "";
        try {
            // Sign-on is tried only when no session exists and Html5Utils treats the request as a
            // single-login request.
            if (!isLogged(request) && Html5Utils.isSingleLogin(request)) {
                token = Html5Utils.login(request, response, Html5Config.getInstance().getCustomLoginClazz());
                // The token is stored even when it is empty. On failure the unavailable page is
                // written, and the chain still runs afterwards in doFilter.
                request.setAttribute("fine_auth_token", token);
                if (StringUtils.isEmpty(token)) {
                    toUnavailableWebPage(response);
                }
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e, e.getMessage());
        }
    }

    private boolean isPCTemplateRequest(HttpServletRequest request) {
        // A URI containing /view/report or /view/form counts as a desktop template request unless
        // Html5Utils marks it as H5, and sign-on is then skipped.
        return request.getRequestURI().matches(".*/view/report.*|.*/view/form.*") && !Html5Utils.isH5Request(request);
    }

    private boolean isLogged(HttpServletRequest request) {
        return LoginService.getInstance().isLogged(request);
    }

    private void toUnavailableWebPage(HttpServletResponse response) {
        try {
            WebUtils.printAsString(response, WebServiceUtils.generateUnavailableWebPage(InterProviderFactory.getProvider().getLocText("Dec-H5_Single_Login_Fail"),
                    "", InterProviderFactory.getProvider().getLocText("Dec-H5_Single_Login_Fail_Solution")));
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e, e.getMessage());
        }
    }
}
