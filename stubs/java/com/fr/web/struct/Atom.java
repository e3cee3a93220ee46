// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.web.struct;

/** A piece of a platform page. */
public interface Atom {
}
