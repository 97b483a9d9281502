package com.callerix.ccr_organ.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aitangba.swipeback.d;

import java.lang.ref.WeakReference;
import java.util.List;

import solid.ren.skinlibrary.a_2;
import solid.ren.skinlibrary.b_2;
import solid.ren.skinlibrary.c.c_2;
import solid.ren.skinlibrary.c.f;

public abstract class BaseSkinActivity extends AppCompatActivity implements
        d.a_2 , a_2 , b_2{
    private static final String TAG = "SkinBaseActivity";
    private d mSwipeBackHelper;
    WeakReference      mWeakReference;
    Activity activity;
    private solid.ren.skinlibrary.b.a_2 mSkinInflaterFactory;

    public BaseSkinActivity() {
        mWeakReference = new WeakReference(this);
    }

    /**
     * if use skin architecture
     * must use solid.ren.skinlibrary.b.a_2 CreateView
     * this is the bedrock!
     *
     * @see LayoutInflater.Factory2 (means Activity also effect)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //只需要在oncreate初始化 创建自己的SkinInflaterFactory，其他base全部去掉
        mSkinInflaterFactory = new solid.ren.skinlibrary.b.a_2 (this);
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), mSkinInflaterFactory);
        super.onCreate(savedInstanceState);

        //状态改变颜
        changeStatusColor();
        activity = (Activity) mWeakReference.get();

    }

    @Override
    protected void onResume() {
        super.onResume();
       solid.ren.skinlibrary.b.b_2.a().a((b_2) this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消换肤回调
       solid.ren.skinlibrary.b.b_2.a().b(this);
        //回收操作
        mSkinInflaterFactory.b();
        
    }

    @Override
    public void onThemeUpdate() {
        //换肤
        c_2.a(TAG, "onThemeUpdate");
        mSkinInflaterFactory.a();
        
        changeStatusColor();

    }

    /**
     * dynamic Interface can be saved every where
     *
     * @return BaseXActivity use it default
     * the SonXActivity can overwrite it to change stance！
     */
    public solid.ren.skinlibrary.b.a_2  getInflaterFactory() {
        return mSkinInflaterFactory;
    }



    /**
     * 改变状态栏颜色
     */
    public void changeStatusColor() {
        if (!solid.ren.skinlibrary.c_2.a()) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (f.a() != -1) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(f.a());
            }
        }
    }

    /**
     * 当你动态添加的View的时候呢？需要对动态添加的View进行皮肤换肤
     *
     * @param view       添加的view
     * @param attrItemes 需要换肤的属性
     */
    public void dynamicAddView(View view, List<solid.ren.skinlibrary.a.a.b_2> attrItemes) {
        mSkinInflaterFactory.a(this, view, attrItemes);
    }

    /**
     * 当你动态添加的View的时候呢？需要对动态添加的View进行皮肤换肤
     *
     * @param view
     * @param attrName  换肤target的属性名称
     * @param attrValue 换肤属性
     */
    public void dynamicAddView(View view, String attrName, int attrValue) {
        mSkinInflaterFactory.a(this, view, attrName, attrValue);
    }

    /**
     * 设置字体
     *
     * @param view
     */
    public void dynamicAddFontView(TextView view) {
        mSkinInflaterFactory.a(this, view);
    }

    @Override
    public boolean canBeSlideBack() {
        return true;
    }

    @Override
    public Activity getSlideActivity() {
        return this;
    }

    @Override
    public boolean supportSlideBack() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(this.mSwipeBackHelper == null) {
            this.mSwipeBackHelper = new d(this);
        }

        return this.mSwipeBackHelper.a(ev)?true:super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        if(this.mSwipeBackHelper != null) {
            this.mSwipeBackHelper.a();
            this.mSwipeBackHelper = null;
        }

        super.finish();
    }



}
