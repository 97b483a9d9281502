// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

/** Compression settings (not applied). */
public class CompressConfig {
    public static CompressConfig ofLuban(LubanOptions luban) {
        return new CompressConfig();
    }
}
