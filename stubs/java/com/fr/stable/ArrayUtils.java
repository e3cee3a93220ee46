// Stand-in for the report server (the host, not to be had here): only what the plug-in calls.
package com.fr.stable;

import java.util.Arrays;

public class ArrayUtils {
    /** A copy of the array with the item at its end; a null array gives a new one. */
    public static String[] add(String[] array, String item) {
        String[] result = array == null ? new String[1] : Arrays.copyOf(array, array.length + 1);
        result[result.length - 1] = item;
        return result;
    }
}
