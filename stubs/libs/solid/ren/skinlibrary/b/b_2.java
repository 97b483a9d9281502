// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary.b;

/** Skin manager. There are no skins here, so the skin never changes and no screen is ever told. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(solid.ren.skinlibrary.b_2 observer) {
    }

    public void b(solid.ren.skinlibrary.b_2 observer) {
    }
}
