// A small stand-in for the ThemeSkinning skin library (not the published library).
package solid.ren.skinlibrary;

/** Told when the skin changes. */
public interface ISkinUpdate {
    void onThemeUpdate();
}
