// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.model;

/** Crop settings (not applied). */
public class CropOptions {
    public static class Builder {
        public Builder setAspectX(int aspectX) {
            return this;
        }

        public Builder setAspectY(int aspectY) {
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
