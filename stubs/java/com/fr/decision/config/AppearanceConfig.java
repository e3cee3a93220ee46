// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.config;

/** The platform's appearance settings, in memory. */
public class AppearanceConfig {
    private static final AppearanceConfig INSTANCE = new AppearanceConfig();

    private volatile String loginTitle = "Decision Platform";

    public static AppearanceConfig getInstance() {
        return INSTANCE;
    }

    public String getLoginTitle() {
        return loginTitle;
    }

    public void setLoginTitle(String loginTitle) {
        this.loginTitle = loginTitle;
    }
}
