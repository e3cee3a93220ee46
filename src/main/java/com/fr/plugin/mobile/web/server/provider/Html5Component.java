/*
 * Registers the plugin's platform script. KEY is a shared instance, and script points at the
 * bundled minified html5.platform file on the classpath.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.web.struct.Component;
import com.fr.web.struct.category.ScriptPath;

public class Html5Component extends Component {
    public static Html5Component KEY = new Html5Component();

    @Override
    public ScriptPath script() {
        return ScriptPath.build("/com/fr/plugin/mobile/web/platform/dist/html5.platform.min.js");
    }
}
