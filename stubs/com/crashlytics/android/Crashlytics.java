// Stand-in for Crashlytics crash reporting, which can't be had here (see README, "Stand-ins").
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Crashlytics crash reporting (not served by any registry): keeps the keys and the
 * logged exceptions in memory and writes each exception to the log.
 */
public class Crashlytics {

    private static final Map<String, String> keys = Collections.synchronizedMap(new HashMap<String, String>());
    private static final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());

    public static void setString(String key, String value) {
        keys.put(key, value);
    }

    public static void logException(Throwable throwable) {
        exceptions.add(throwable);
        Log.w("Crashlytics", "logged " + keys, throwable);
    }
}
