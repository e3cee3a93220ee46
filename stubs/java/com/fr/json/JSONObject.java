// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.json;

import java.util.Map;

/** org.json's object under the host's name. */
public class JSONObject extends org.json.JSONObject {
    public JSONObject() {
    }

    public JSONObject(String source) {
        super(source);
    }

    public JSONObject(Map<?, ?> map) {
        super(map);
    }

    public static JSONObject create() {
        return new JSONObject();
    }

    public static JSONObject mapFrom(Map<?, ?> map) {
        return new JSONObject(map);
    }
}
