// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * a(Bundle)/b(Bundle): restore/save state; a(int,int,Intent): the activity result;
 * a(Uri, crop): take with the camera into the Uri; a(int, crop)/a(int): pick up to n images;
 * a(compress, showDialog): compression settings.
 */
public interface a_2 {
    void a(Bundle savedInstanceState);

    void b(Bundle outState);

    void a(int requestCode, int resultCode, Intent data);

    void a(Uri outPutUri, org.devio.takephoto.b.a_2 options);

    void a(int limit, org.devio.takephoto.b.a_2 options);

    void a(int limit);

    void a(org.devio.takephoto.a.a_2 config, boolean showCompressDialog);

    /** a(result): success; a(result, msg): failure; h(): cancelled. */
    interface a_3 {
        void a(org.devio.takephoto.b.j result);

        void a(org.devio.takephoto.b.j result, String msg);

        void h();
    }
}
