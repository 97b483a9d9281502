// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary;

/** Skin settings. */
public class SkinConfig {
    /** Whether the status bar follows the skin colour; no skins here, so no. */
    public static boolean isCanChangeStatusColor() {
        return false;
    }
}
