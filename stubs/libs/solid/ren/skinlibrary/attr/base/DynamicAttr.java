// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary.attr.base;

/** One skinnable attribute of a view: its name ("background", "textColor", ...) and resource id. */
public class DynamicAttr {
    public String attrName;
    public int refResId;

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}
