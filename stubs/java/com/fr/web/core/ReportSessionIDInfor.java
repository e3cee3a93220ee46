// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.web.core;

import com.fr.web.session.SessionIDInfo;

public class ReportSessionIDInfor extends SessionIDInfo {
    public ReportSessionIDInfor(String viewlet) {
        super(viewlet);
    }
}
