/*
 * Tells the platform where the plugin's html5 locale resources live, at API level 1.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.stable.fun.impl.AbstractLocaleFinder;

public class Html5LocaleFinder extends AbstractLocaleFinder {

    private static final int CURRENT_LEVEL = 1;

    @Override
    public int currentAPILevel() {
        return CURRENT_LEVEL;
    }

    @Override
    public String find() {
        return "com/fr/plugin/mobile/web/locale/html5";
    }
}
