// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.transaction;

public class Configurations {
    public static void update(Worker worker) {
        worker.run();
    }
}
