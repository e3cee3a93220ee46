// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.web;

import com.fr.web.struct.Component;
import com.fr.web.struct.category.ScriptPath;

/** The platform's main page, where plug-ins attach their scripts; its own script is the host's. */
public class MainComponent extends Component {
    public static final MainComponent KEY = new MainComponent();

    @Override
    public ScriptPath script() {
        return null;
    }
}
