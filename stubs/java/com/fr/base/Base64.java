// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.base;

public class Base64 {
    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
