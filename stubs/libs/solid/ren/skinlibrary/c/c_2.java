// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary.c;

import android.util.Log;

public class c_2 {
    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }
}
