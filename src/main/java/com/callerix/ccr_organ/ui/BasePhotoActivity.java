/*
 * Base activity that takes photos or picks images through the TakePhoto library and hands the
 * results to subclass hooks. getTakePhoto lazily creates one TakePhoto instance, wrapped so that
 * each call first has its permissions checked through invoke. A call still waiting on permission
 * is kept in invocation and resumed from onRequestPermissionsResult. Create, save-state and
 * activity-result calls go to that instance before the superclass runs. Subclasses supply the
 * loading dialog and the three result hooks.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import rx.Observable;

import com.callerix.ccr_organ.view.LoadingDialog;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 基类Activity
 */
public abstract class BasePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Null until getTakePhoto first runs, so code in this class reads it through that method.
     */
    private TakePhoto takePhoto;
    /**
     * Invocation held by invoke while the permission state is WAIT; it is handed back to
     * PermissionManager when the grant results arrive.
     */
    private InvokeParam invocation;
    private LoadingDialog       loadingDialog;


    public BasePhotoActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // TakePhoto restores its state from the bundle before the superclass onCreate runs.
        this.getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The dialog is built after super.onCreate. Until then, or if a subclass returns null,
        // showLoading and hideLoading do nothing.
        loadingDialog = createLoadingDialog();
    }

    public abstract LoadingDialog createLoadingDialog();
    ////////////////////////////////////////////////拍照///////////////////////////////////////////////

    public void startCameraCapture() {
        //给文件路径
        File file = new File(this.getExternalCacheDir(), "/temp/carmex.jpg");
        // The temp directory under the external cache may not exist yet, so it is created before
        // the camera writes the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, buildTakePhotoOptions());
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void pickImage(int maxAlbums) {
        // A single pick goes through the crop step with the square options; more than one picks
        // images without cropping.
        if (maxAlbums == 1) {
            getTakePhoto().onPickMultipleWithCrop(maxAlbums, buildTakePhotoOptions());
        } else {
            getTakePhoto().onPickMultiple(maxAlbums);
        }
    }


    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //选照片配置
    CropOptions buildTakePhotoOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        //压缩
        builder.setAspectX(300).setAspectY(300);
        //是否显示相册
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * 接收外部传递进来的图片资源
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {

            // TakePhotoInvocationHandler wraps the implementation in a proxy that calls invoke
            // before each TakePhoto method, so permissions are checked first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));

            // Luban compression limits output to 2000x2000 pixels and a max size of 100 * 1024 =
            // 102400.
            CompressConfig compressConfig = CompressConfig.ofLuban(new LubanOptions.Builder()
                    .setMaxHeight(2000)
                    .setMaxWidth(2000)
                    .setMaxSize(100 * 1024)
                    .create());
            //是否编辑
            takePhoto.onEnableCompress(compressConfig, true);

        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    //拍照回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        this.getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant results to a permission type and lets PermissionManager resume or reject
        // the stored invocation, reporting back through this listener.
        PermissionManager.handlePermissionsResult(
                this,
                PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults),
                invocation, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam takeInvocation) {
        PermissionManager.TPermissionType state = PermissionManager.checkPermission(TContextWrap.of(this), takeInvocation.getMethod());
        // Only a WAIT result keeps the invocation for later; any other state is returned without
        // storing it.
        if (PermissionManager.TPermissionType.WAIT.equals(state)) {
            this.invocation = takeInvocation;
        }
        return state;
    }

    @Override
    public final void takeSuccess(final TResult result) {
        // The hook runs inside the OnSubscribe when subscribe() is called, on the thread that
        // delivered the result. Nothing is emitted, so observeOn does not change that thread.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(rx.Subscriber<? super Object> subscriber) {
                BasePhotoActivity.this.onTakeSuccess(result);
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public final void takeFail(final TResult result, final String msg) {
        // Same pattern as takeSuccess: onTakeFail runs during subscribe().
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(rx.Subscriber<? super Object> subscriber) {
                BasePhotoActivity.this.onTakeFail(result, msg);
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public final void takeCancel() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(rx.Subscriber<? super Object> subscriber) {
                BasePhotoActivity.this.onTakeCancelled();
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
    }

    //获取结果图片
    public abstract void onTakeSuccess(TResult result);

    public abstract void onTakeFail(TResult result, String msg);

    public abstract void onTakeCancelled();
}
