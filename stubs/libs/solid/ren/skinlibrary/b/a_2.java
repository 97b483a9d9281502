// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary.b;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * The activity's inflater factory: lets AppCompat create its widgets, and applies the skin attributes of
 * views added to skinning. The skin never changes (see b_2), so there is nothing to apply again.
 */
public class a_2 implements LayoutInflater.Factory2 {
    private final AppCompatActivity activity;

    public a_2(AppCompatActivity activity) {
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

    public void a() {
    }

    private static void apply(View view, solid.ren.skinlibrary.a.a.b_2 attr) {
        if ("background".equals(attr.attrName)) {
            view.setBackgroundResource(attr.refResId);
        } else if ("textColor".equals(attr.attrName) && view instanceof TextView) {
            ((TextView) view).setTextColor(view.getResources().getColorStateList(attr.refResId, view.getContext().getTheme()));
        } else if ("src".equals(attr.attrName) && view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setImageResource(attr.refResId);
        }
    }

    public void b() {
    }

    public void a(Context context, View view, List<solid.ren.skinlibrary.a.a.b_2> list) {
        for (solid.ren.skinlibrary.a.a.b_2 attr : list) apply(view, attr);
    }

    public void a(Context context, View view, String attrName, int attrValueResId) {
        apply(view, new solid.ren.skinlibrary.a.a.b_2(attrName, attrValueResId));
    }

    public void a(Activity activity, TextView textView) {
    }
}
