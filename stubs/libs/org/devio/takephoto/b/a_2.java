// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.b;

/** Crop settings (not applied). */
public class a_2 {
    public static class a_3 {
        public a_3 a(int aspectX) {
            return this;
        }

        public a_3 b(int aspectY) {
            return this;
        }

        public a_3 a(boolean withOwnCrop) {
            return this;
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
