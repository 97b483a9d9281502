// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary.loader;

import solid.ren.skinlibrary.ISkinUpdate;

/** Skin manager. There are no skins here, so the skin never changes and no screen is ever told. */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void attach(ISkinUpdate observer) {
    }

    public void detach(ISkinUpdate observer) {
    }
}
