// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary;

import android.view.View;
import android.widget.TextView;

import solid.ren.skinlibrary.attr.base.DynamicAttr;

import java.util.List;

/** Takes views added at run time into skinning. */
public interface IDynamicNewView {
    void dynamicAddView(View view, List<DynamicAttr> attrs);

    void dynamicAddView(View view, String attrName, int attrValueResId);

    void dynamicAddFontView(TextView textView);
}
