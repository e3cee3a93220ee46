// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.fun;

import com.fr.third.springframework.web.bind.annotation.RequestMethod;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface HttpHandler {
    RequestMethod getMethod();

    String getPath();

    boolean isPublic();

    void handle(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
