/*
 * Base activity that makes its views reskinnable and lets the user swipe back to close it. A
 * SkinInflaterFactory is installed on the layout inflater to record skinnable views as layouts
 * inflate. SkinManager is attached in onResume and detached in onDestroy, and onThemeUpdate
 * reapplies the skin and the status bar color. Views built in code join skinning through the
 * dynamicAdd methods. Touch events pass first to a SwipeBackHelper created on the first touch.
 */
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

import com.aitangba.swipeback.SwipeBackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import solid.ren.skinlibrary.IDynamicNewView;
import solid.ren.skinlibrary.ISkinUpdate;
import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.attr.base.DynamicAttr;
import solid.ren.skinlibrary.loader.SkinInflaterFactory;
import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinL;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public abstract class BaseSkinActivity extends AppCompatActivity implements
        SwipeBackHelper.SlideBackManager , IDynamicNewView , ISkinUpdate{
    private static final String TAG = "SkinBaseActivity";
    private SwipeBackHelper mSwipeBackHelper;
    /**
     * Weak reference to this activity, made in the constructor; onCreate copies it into activity.
     */
    WeakReference      mWeakReference;
    Activity activity;
    private SkinInflaterFactory mSkinInflaterFactory;

    public BaseSkinActivity() {
        mWeakReference = new WeakReference(this);
    }

    /**
     * if use skin architecture
     * must use SkinInflaterFactory CreateView
     * this is the bedrock!
     *
     * @see LayoutInflater.Factory2 (means Activity also effect)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //只需要在oncreate初始化 创建自己的SkinInflaterFactory，其他base全部去掉
        mSkinInflaterFactory = new SkinInflaterFactory (this);
        // The factory must be set before super.onCreate. A LayoutInflater accepts only one factory
        // and AppCompat installs its own during onCreate, so setting it afterwards would fail.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), mSkinInflaterFactory);
        super.onCreate(savedInstanceState);

        //状态改变颜
        changeStatusColor();
        activity = (Activity) mWeakReference.get();

    }

    @Override
    protected void onResume() {
        super.onResume();
       // While attached, a skin change reaches this activity through onThemeUpdate.
       SkinManager.getInstance().attach(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消换肤回调
       SkinManager.getInstance().detach(this);
        //回收操作
        mSkinInflaterFactory.clean();
        
    }

    @Override
    public void onThemeUpdate() {
        //换肤
        SkinL.i(TAG, "onThemeUpdate");
        mSkinInflaterFactory.applySkin();
        
        changeStatusColor();

    }

    /**
     * dynamic Interface can be saved every where
     *
     * @return BaseXActivity use it default
     * the SonXActivity can overwrite it to change stance！
     */
    public SkinInflaterFactory  getInflaterFactory() {
        return mSkinInflaterFactory;
    }



    /**
     * 改变状态栏颜色
     */
    public void changeStatusColor() {
        if (!SkinConfig.isCanChangeStatusColor()) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A value of -1 is treated as no color and skips the change.
            if (SkinResourcesUtils.getColorPrimaryDark() != -1) {
                Window window = getWindow();
                // A status bar color needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the flag is added
                // first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(SkinResourcesUtils.getColorPrimaryDark());
            }
        }
    }

    /**
     * 当你动态添加的View的时候呢？需要对动态添加的View进行皮肤换肤
     *
     * @param view       添加的view
     * @param attrItemes 需要换肤的属性
     */
    public void dynamicAddView(View view, List<DynamicAttr> attrItemes) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, attrItemes);
    }

    /**
     * 当你动态添加的View的时候呢？需要对动态添加的View进行皮肤换肤
     *
     * @param view
     * @param attrName  换肤target的属性名称
     * @param attrValue 换肤属性
     */
    public void dynamicAddView(View view, String attrName, int attrValue) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, attrName, attrValue);
    }

    /**
     * 设置字体
     *
     * @param view
     */
    public void dynamicAddFontView(TextView view) {
        mSkinInflaterFactory.dynamicAddFontEnableView(this, view);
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
        // The helper is created lazily on the first touch, and again after finish has dropped it.
        if(this.mSwipeBackHelper == null) {
            this.mSwipeBackHelper = new SwipeBackHelper(this);
        }

        // If the helper consumes the event as part of a swipe, normal dispatch is skipped.
        return this.mSwipeBackHelper.processTouchEvent(ev)?true:super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        if(this.mSwipeBackHelper != null) {
            // Ends any running swipe before the activity finishes, then drops the helper.
            this.mSwipeBackHelper.finishSwipeImmediately();
            this.mSwipeBackHelper = null;
        }

        super.finish();
    }



}
