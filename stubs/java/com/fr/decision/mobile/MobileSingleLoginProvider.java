// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.decision.mobile;

import javax.servlet.http.HttpServletRequest;

/** The deployer's class that names the user of a single-login request. */
public interface MobileSingleLoginProvider {
    String getUserNameFromRequest(HttpServletRequest req);
}
