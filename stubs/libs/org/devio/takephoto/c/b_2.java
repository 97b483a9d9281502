// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.c;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.devio.takephoto.app.a_2;
import org.devio.takephoto.b.e;
import org.devio.takephoto.b.j;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;

/** Permission gate. Checks pass through: the system camera and gallery apps hold their own permissions. */
public class b_2 {
    public enum b_3 { GRANTED, DENIED, WAIT }

    public static b_3 a(e contextWrap, Method method) {
        return b_3.GRANTED;
    }

    public static b_3 a(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) return b_3.DENIED;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return b_3.DENIED;
        }
        return b_3.GRANTED;
    }

    public static void a(Activity activity, b_3 type, org.devio.takephoto.b.b_2 invokeParam, a_2.a_3 listener) {
        if (invokeParam == null) return;
        if (type == b_3.GRANTED) {
            try {
                invokeParam.b().invoke(invokeParam.a(), invokeParam.c());
            } catch (IllegalAccessException | InvocationTargetException ex) {
                listener.a(new j(Collections.<String>emptyList()), String.valueOf(ex.getCause() != null ? ex.getCause().getMessage() : ex.getMessage()));
            }
        } else if (type == b_3.DENIED) {
            listener.a(new j(Collections.<String>emptyList()), "没有相机或存储权限");
        }
    }
}
