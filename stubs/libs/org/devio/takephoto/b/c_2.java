// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.b;

/** Compression limits (not applied). */
public class c_2 {
    public static class a_2 {
        public a_2 b(int maxHeight) {
            return this;
        }

        public a_2 c(int maxWidth) {
            return this;
        }

        public a_2 a(int maxSize) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
