// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.b;

/** Compression limits (held, not applied). */
public class c_2 {
    public int maxHeight, maxWidth, maxSize;

    public static class a_2 {
        private final c_2 options = new c_2();

        public a_2 b(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public a_2 c(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public a_2 a(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public c_2 a() {
            return options;
        }
    }
}
