// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary.b;

import java.util.ArrayList;
import java.util.List;

/** Skin manager: keeps the screens to tell about skin changes. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final List<solid.ren.skinlibrary.b_2> observers = new ArrayList<>();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(solid.ren.skinlibrary.b_2 observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void b(solid.ren.skinlibrary.b_2 observer) {
        observers.remove(observer);
    }
}
