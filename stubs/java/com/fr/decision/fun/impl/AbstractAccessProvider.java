// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.fun.impl;

import com.fr.stable.fun.Provider;

public abstract class AbstractAccessProvider implements Provider {
    public abstract boolean access(String userName, String password, String identity);
}
