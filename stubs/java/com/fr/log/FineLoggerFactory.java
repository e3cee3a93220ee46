// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.log;

/** The host's log: here standard error. */
public class FineLoggerFactory {
    private static final FineLogger LOGGER = new FineLogger();

    public static FineLogger getLogger() {
        return LOGGER;
    }

    public static class FineLogger {
        public void error(String message) {
            System.err.println("ERROR " + message);
        }

        public void error(String message, Throwable e) {
            error(message);
            e.printStackTrace();
        }

        public void error(Throwable e, String message) {
            error(message, e);
        }
    }
}
