// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary.loader;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import solid.ren.skinlibrary.attr.base.DynamicAttr;

/**
 * The activity's inflater factory: lets AppCompat create its widgets, and applies the skin attributes of
 * views added to skinning. The skin never changes (see SkinManager), so there is nothing to apply again.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    private final AppCompatActivity activity;

    public SkinInflaterFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return activity.getDelegate().createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    public void applySkin() {
    }

    private static void apply(View view, DynamicAttr attr) {
        if ("background".equals(attr.attrName)) {
            view.setBackgroundResource(attr.refResId);
        } else if ("textColor".equals(attr.attrName) && view instanceof TextView) {
            ((TextView) view).setTextColor(view.getResources().getColorStateList(attr.refResId, view.getContext().getTheme()));
        } else if ("src".equals(attr.attrName) && view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setImageResource(attr.refResId);
        }
    }

    public void clean() {
    }

    public void dynamicAddSkinEnableView(Context context, View view, List<DynamicAttr> list) {
        for (DynamicAttr attr : list) apply(view, attr);
    }

    public void dynamicAddSkinEnableView(Context context, View view, String attrName, int attrValueResId) {
        apply(view, new DynamicAttr(attrName, attrValueResId));
    }

    public void dynamicAddFontEnableView(Activity activity, TextView textView) {
    }
}
