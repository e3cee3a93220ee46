// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.config.holder;

public class Conf<T> {
    private volatile T value;

    public Conf(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
