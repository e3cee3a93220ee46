// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fanruan.api.util;

import com.fr.json.JSONObject;

/** The licence's data. The stand-in host has no licence: it always answers null. */
public class LicKit {
    public static JSONObject getJsonFromLic() {
        return null;
    }
}
