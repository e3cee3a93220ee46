// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.json;

public class JSONException extends org.json.JSONException {
    public JSONException(String message) {
        super(message);
    }
}
