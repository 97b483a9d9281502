// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary.utils;

import android.util.Log;

public class SkinL {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
