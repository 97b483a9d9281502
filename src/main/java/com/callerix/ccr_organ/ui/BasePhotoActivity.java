package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import rx.Observable;

import com.callerix.ccr_organ.view.LoadingDialog;

import java.io.File;

import org.devio.takephoto.app.a_2;
import org.devio.takephoto.b.b_2;
import org.devio.takephoto.b.e;
import org.devio.takephoto.b.j;
import org.devio.takephoto.c.c_2;

/**
 * 基类Activity
 */
public abstract class BasePhotoActivity extends BaseActivity implements a_2.a_3, org.devio.takephoto.c.a_2 {

    private a_2 takePhoto;
    private b_2 invocation;
    private LoadingDialog       loadingDialog;


    public BasePhotoActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        this.getTakePhoto().a(savedInstanceState);
        super.onCreate(savedInstanceState);
        loadingDialog = createLoadingDialog();
    }

    public abstract LoadingDialog createLoadingDialog();
    ////////////////////////////////////////////////拍照///////////////////////////////////////////////

    public void startCameraCapture() {
        //给文件路径
        File file = new File(this.getExternalCacheDir(), "/temp/carmex.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        getTakePhoto().a(imageUri, buildTakePhotoOptions());
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void pickImage(int maxAlbums) {
        if (maxAlbums == 1) {
            getTakePhoto().a(maxAlbums, buildTakePhotoOptions());
        } else {
            getTakePhoto().a(maxAlbums);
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
    org.devio.takephoto.b.a_2 buildTakePhotoOptions() {
        org.devio.takephoto.b.a_2.a_3 builder = new org.devio.takephoto.b.a_2.a_3();
        //压缩
        builder.a(300).b(300);
        //是否显示相册
        builder.a(false);
        return builder.a();
    }

    /**
     * 接收外部传递进来的图片资源
     */
    public a_2 getTakePhoto() {
        if (takePhoto == null) {

            takePhoto = (a_2) c_2.a(this).a(new org.devio.takephoto.app.b_2(this, this));

            org.devio.takephoto.a.a_2 cropOptions = org.devio.takephoto.a.a_2.a(new org.devio.takephoto.b.c_2.a_2()
                    .b(2000)
                    .c(2000)
                    .a(100 * 1024)
                    .a());
            //是否编辑
            takePhoto.a(cropOptions, true);

        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().b(outState);
        super.onSaveInstanceState(outState);
    }

    //拍照回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        this.getTakePhoto().a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        org.devio.takephoto.c.b_2.a(
                this,
                org.devio.takephoto.c.b_2.a(requestCode, permissions, grantResults),
                invocation, this);
    }

    @Override
    public org.devio.takephoto.c.b_2.b_3 a(b_2 takeInvocation) {
        org.devio.takephoto.c.b_2.b_3 state = org.devio.takephoto.c.b_2.a(e.a(this), takeInvocation.b());
        if ((org.devio.takephoto.c.b_2.b_3.WAIT).equals(state)) {
            this.invocation = takeInvocation;
        }
        return state;
    }

    @Override
    public final void a(final j result) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(rx.Subscriber<? super Object> subscriber) {
                BasePhotoActivity.this.onTakeSuccess(result);
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public final void a(final j result, final String msg) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(rx.Subscriber<? super Object> subscriber) {
                BasePhotoActivity.this.onTakeFail(result, msg);
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public final void h() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(rx.Subscriber<? super Object> subscriber) {
                BasePhotoActivity.this.onTakeCancelled();
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
    }

    //获取结果图片
    public abstract void onTakeSuccess(j result);

    public abstract void onTakeFail(j result, String msg);

    public abstract void onTakeCancelled();
}
