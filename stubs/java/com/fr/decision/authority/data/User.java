// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.authority.data;

public class User {
    private final String password;
    private final boolean enable;

    public User(String password, boolean enable) {
        this.password = password;
        this.enable = enable;
    }

    public String getPassword() {
        return password;
    }

    public boolean isEnable() {
        return enable;
    }
}
