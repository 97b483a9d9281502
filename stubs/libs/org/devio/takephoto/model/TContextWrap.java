// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.model;

import android.app.Activity;

/** The activity that takes the photo. */
public class TContextWrap {
    public static TContextWrap of(Activity activity) {
        return new TContextWrap();
    }
}
