/*
 * Holds one shared Gson instance, which is safe to use from any thread.
 */
package com.callerix.ccr_organ.util;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
