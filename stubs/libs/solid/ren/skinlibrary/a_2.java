// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/** Takes views added at run time into skinning. */
public interface a_2 {
    void dynamicAddView(View view, List<solid.ren.skinlibrary.a.a.b_2> attrs);

    void dynamicAddView(View view, String attrName, int attrValueResId);

    void dynamicAddFontView(TextView textView);
}
