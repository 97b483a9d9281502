// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.b;

import android.app.Activity;

/** The activity that takes the photo. */
public class e {
    public static e a(Activity activity) {
        return new e();
    }
}
