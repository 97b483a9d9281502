/*
 * Starts Portal, launches the login activity under Robolectric and waits until the interfaceJson
 * preference is non-empty. It then prints every visible text on the screen and saves a PNG of the
 * window to target/start.png. The qualifiers fix a 360x640dp xhdpi screen, and native graphics
 * mode makes the drawing produce real pixels.
 */
package com.callerix.ccr_organ;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callerix.ccr_organ.ui.LoginActivity;
import com.callerix.ccr_organ.util.PreferenceHelper;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the portal stand-in, then the launcher activity as Android would, prints the texts
 * the screen shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Portal.start();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Portal.waitUntil(() -> !PreferenceHelper.getInstance().get("interfaceJson", "").isEmpty());
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(decor);
        // setup has already laid out the decor view, so its width and height give the bitmap's
        // size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets; one with neither text nor hint gives
            // "[null]", which is left out.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!"[null]".equals(shown)) System.out.println(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
