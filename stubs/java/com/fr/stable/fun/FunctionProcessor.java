// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.stable.fun;

public interface FunctionProcessor {
    int getId();
}
