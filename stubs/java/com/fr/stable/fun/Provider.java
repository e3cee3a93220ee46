// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.stable.fun;

/** Every class that a plugin.xml names for the host to create. */
public interface Provider {
}
