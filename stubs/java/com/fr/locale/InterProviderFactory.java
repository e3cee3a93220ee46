// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.locale;

import com.fr.stable.fun.impl.AbstractLocaleFinder;
import standin.StandInHost;

import java.util.Locale;
import java.util.ResourceBundle;

public class InterProviderFactory {
    private static final InterProviderFactory PROVIDER = new InterProviderFactory();

    public static InterProviderFactory getProvider() {
        return PROVIDER;
    }

    /** The text from the bundles that the registered locale finders name, the key itself where none has it. */
    public String getLocText(String key) {
        for (AbstractLocaleFinder finder : StandInHost.providers(AbstractLocaleFinder.class)) {
            ResourceBundle bundle = ResourceBundle.getBundle(finder.find(), Locale.getDefault(), finder.getClass().getClassLoader());
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            }
        }
        return key;
    }
}
