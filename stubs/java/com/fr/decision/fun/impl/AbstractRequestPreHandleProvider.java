// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.fun.impl;

import com.fr.stable.fun.Provider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractRequestPreHandleProvider implements Provider {
    public abstract boolean accept(HttpServletRequest request);

    /** false ends the request. */
    public abstract boolean preHandle(HttpServletRequest request, HttpServletResponse response);
}
