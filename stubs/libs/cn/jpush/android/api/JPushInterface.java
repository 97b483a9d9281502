// A small stand-in for the JPush Android SDK (not the published library): a local push service state.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static Set<String> tags = Collections.emptySet();
    private static int badgeNumber;

    /** Nothing here stops the push service. */
    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
    }

    /** Made once per install and kept in the app's preferences. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags = newTags == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
    }

    public static synchronized void setBadgeNumber(Context context, int number) {
        badgeNumber = Math.max(0, number);
    }

    /** Stand-in only: what setTags last stored. */
    public static synchronized Set<String> getTags(Context context) {
        return tags;
    }

    /** Stand-in only: what setBadgeNumber last stored. */
    public static synchronized int getBadgeNumber(Context context) {
        return badgeNumber;
    }
}
