// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.fun.impl;

import com.fr.decision.fun.HttpHandler;
import com.fr.stable.fun.Provider;

public abstract class AbstractHttpHandlerProvider implements Provider {
    public abstract HttpHandler[] registerHandlers();
}
