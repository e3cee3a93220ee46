// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.fun.impl;

import com.fr.stable.fun.Provider;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractGlobalRequestFilterProvider implements Provider {
    public abstract String filterName();

    public abstract String[] urlPatterns();

    public abstract void doFilter(HttpServletRequest request, HttpServletResponse response, FilterChain chain);
}
