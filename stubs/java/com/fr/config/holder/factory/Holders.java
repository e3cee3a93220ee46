// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.config.holder.factory;

import com.fr.config.holder.Conf;

public class Holders {
    public static <T> Conf<T> simple(T defaultValue) {
        return new Conf<T>(defaultValue);
    }
}
