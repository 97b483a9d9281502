// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.a;

/** Compression settings (not applied). */
public class a_2 {
    public static a_2 a(org.devio.takephoto.b.c_2 luban) {
        return new a_2();
    }
}
