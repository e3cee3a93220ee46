// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.webservice.v10.login;

import com.fr.decision.authority.data.User;
import com.fr.decision.fun.impl.AbstractAccessProvider;
import com.fr.decision.webservice.v10.user.UserService;
import standin.StandInHost;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginService {
    private static final String TOKEN = "fine_auth_token";
    private static final LoginService INSTANCE = new LoginService();

    private final Set<Object> tokens = Collections.synchronizedSet(new HashSet<Object>());

    public static LoginService getInstance() {
        return INSTANCE;
    }

    /** A token where the enabled user's password matches, or where a registered access provider lets the user in. */
    public String login(HttpServletRequest req, HttpServletResponse res, String userName, String password, String identity) throws Exception {
        User user = UserService.getInstance().getUserByUserName(userName);
        boolean passed = user != null && user.isEnable() && user.getPassword().equals(password);
        for (AbstractAccessProvider provider : StandInHost.providers(AbstractAccessProvider.class)) {
            passed = passed || provider.access(userName, password, identity);
        }
        if (!passed) {
            throw new IllegalArgumentException("Login failed for user " + userName);
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        Cookie cookie = new Cookie(TOKEN, token);
        cookie.setPath("/");
        res.addCookie(cookie);
        return token;
    }

    public boolean isLogged(HttpServletRequest req) {
        if (tokens.contains(req.getParameter(TOKEN)) || tokens.contains(req.getAttribute(TOKEN))) {
            return true;
        }
        if (req.getCookies() != null) {
            for (Cookie cookie : req.getCookies()) {
                if (TOKEN.equals(cookie.getName()) && tokens.contains(cookie.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }
}
