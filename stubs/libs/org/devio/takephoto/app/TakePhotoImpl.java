// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Sends the system capture or pick intent and hands the resulting image paths to the listener. */
public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 0x3101, REQUEST_PICK = 0x3102;
    private static final String KEY_URI = "takephoto.outputUri", KEY_LIMIT = "takephoto.limit";
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outputUri;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outputUri = savedInstanceState.getParcelable(KEY_URI);
        limit = savedInstanceState.getInt(KEY_LIMIT, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_URI, outputUri);
        outState.putInt(KEY_LIMIT, limit);
    }

    /**
     * The crop options are ignored, so the captured image is reported uncropped, while the
     * published library crops it before calling takeSuccess.
     */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        outputUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (outPutUri != null && "content".equals(outPutUri.getScheme())) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(intent, REQUEST_CAPTURE, "无法打开相机");
    }

    /**
     * The crop options are ignored here as well, so picked images come back uncropped.
     */
    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit);
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit);
    }

    /**
     * Empty, so images are never compressed, unlike the published library, which compresses them
     * with the given config and can show a progress dialog.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    private void pick(int limit) {
        this.limit = Math.max(1, limit);
        Intent intent;
        if (this.limit == 1) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK, "无法打开相册");
    }

    private void start(Intent intent, int requestCode, String failMessage) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(new TResult(new ArrayList<String>()), failMessage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            String path = capturedPath(data);
            if (path != null) paths.add(path);
        } else if (data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                if (paths.size() >= limit) break;
                String path = uri == null ? null : localPath(uri, paths.size());
                if (path != null) paths.add(path);
            }
        }
        if (paths.isEmpty()) listener.takeFail(new TResult(paths), "没有获取到图片");
        else listener.takeSuccess(new TResult(paths));
    }

    /**
     * A file:// target can't be handed to the camera app, so the capture is sent without one and what
     * comes back (an image Uri, or the small bitmap in the "data" extra) is written to that file.
     */
    private String capturedPath(Intent data) {
        if (outputUri != null && "content".equals(outputUri.getScheme())) return localPath(outputUri, 0);
        File target = outputUri != null && "file".equals(outputUri.getScheme())
                ? new File(outputUri.getPath()) : new File(cacheDir(), System.currentTimeMillis() + ".jpg");
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return null;
        if (data != null && data.getData() != null) return copy(data.getData(), target);
        Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (bitmap == null) return null;
        try (OutputStream os = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
        } catch (IOException e) {
            return null;
        }
        return target.length() > 0 ? target.getAbsolutePath() : null;
    }

    private File cacheDir() {
        File base = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(base, "takephoto");
    }

    private String localPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.isFile() && file.length() > 0 ? file.getAbsolutePath() : null;
        }
        File dir = cacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        return copy(uri, new File(dir, System.currentTimeMillis() + "_" + index + ".jpg"));
    }

    private String copy(Uri uri, File out) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
        return out.length() > 0 ? out.getAbsolutePath() : null;
    }
}
