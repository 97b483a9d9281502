// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.b;

/** Crop settings (held, not applied). */
public class a_2 {
    public int aspectX, aspectY;
    public boolean withOwnCrop;

    public static class a_3 {
        private final a_2 options = new a_2();

        public a_3 a(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public a_3 b(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public a_3 a(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public a_2 a() {
            return options;
        }
    }
}
