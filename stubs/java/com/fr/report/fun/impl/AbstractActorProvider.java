// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.report.fun.impl;

import com.fr.report.stable.fun.Actor;
import com.fr.stable.fun.Provider;

public abstract class AbstractActorProvider implements Provider {
    public abstract Actor[] createActor();
}
