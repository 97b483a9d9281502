// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

/**
 * onCreate/onSaveInstanceState: restore/save state; onActivityResult: the activity result;
 * onPickFromCaptureWithCrop: take with the camera into the Uri; onPickMultipleWithCrop/onPickMultiple: pick up to n
 * images; onEnableCompress: compression settings.
 */
public interface TakePhoto {
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onPickMultiple(int limit);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /** takeSuccess: the images; takeFail: failure with a message; takeCancel: cancelled. */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
