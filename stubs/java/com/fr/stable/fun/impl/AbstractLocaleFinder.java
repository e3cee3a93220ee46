// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.stable.fun.impl;

import com.fr.stable.fun.Provider;

public abstract class AbstractLocaleFinder implements Provider {
    public abstract int currentAPILevel();

    /** The base name of a resource bundle of texts. */
    public abstract String find();
}
