// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary.utils;

public class SkinResourcesUtils {
    /** The skin's primary dark colour, or -1 when the skin sets none (always, here). */
    public static int getColorPrimaryDark() {
        return -1;
    }
}
