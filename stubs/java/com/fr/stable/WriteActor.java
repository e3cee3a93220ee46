// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.stable;

import com.fr.report.stable.fun.Actor;

public abstract class WriteActor implements Actor {
}
