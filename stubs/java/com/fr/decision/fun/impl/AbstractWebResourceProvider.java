// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.fun.impl;

import com.fr.stable.fun.Provider;
import com.fr.web.struct.Atom;

public abstract class AbstractWebResourceProvider implements Provider {
    public abstract int currentAPILevel();

    public abstract Atom attach();

    public abstract Atom client();
}
