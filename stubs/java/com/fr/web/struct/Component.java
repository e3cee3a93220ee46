// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.web.struct;

import com.fr.web.struct.category.ScriptPath;

public abstract class Component implements Atom {
    public abstract ScriptPath script();
}
