// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;

/** Permission gate. Checks pass through: the system camera and gallery apps hold their own permissions. */
public class PermissionManager {
    public enum TPermissionType { GRANTED, DENIED, WAIT }

    /**
     * Always answers GRANTED without checking or requesting anything, while the published library
     * checks the camera and storage permissions the method needs, asks for missing ones and
     * answers WAIT.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        return TPermissionType.GRANTED;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) return TPermissionType.DENIED;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return TPermissionType.GRANTED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) return;
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException ex) {
                listener.takeFail(new TResult(Collections.<String>emptyList()), String.valueOf(ex.getCause() != null ? ex.getCause().getMessage() : ex.getMessage()));
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(new TResult(Collections.<String>emptyList()), "没有相机或存储权限");
        }
    }
}
