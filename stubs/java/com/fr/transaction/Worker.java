// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.transaction;

import com.fr.config.Configuration;

public interface Worker {
    void run();

    Class<? extends Configuration>[] targets();
}
