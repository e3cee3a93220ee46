// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One instance a class; values live in memory. */
public class ConfigContext {
    private static final Map<Class<?>, Configuration> INSTANCES = new ConcurrentHashMap<Class<?>, Configuration>();

    public static Configuration getConfigInstance(Class<? extends Configuration> type) {
        Configuration config = INSTANCES.get(type);
        if (config == null) {
            try {
                config = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            Configuration before = INSTANCES.putIfAbsent(type, config);
            config = before == null ? config : before;
        }
        return config;
    }
}
