// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary.a.a;

/** One skinnable attribute of a view: its name ("background", "textColor", ...) and resource id. */
public class b_2 {
    public String attrName;
    public int refResId;

    public b_2(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}
