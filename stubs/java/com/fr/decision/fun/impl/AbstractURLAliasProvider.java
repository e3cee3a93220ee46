// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.fun.impl;

import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.stable.fun.Provider;

public abstract class AbstractURLAliasProvider implements Provider {
    public abstract URLAlias[] registerAlias();
}
