// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.model;

/** Compression limits (not applied). */
public class LubanOptions {
    public static class Builder {
        public Builder setMaxHeight(int maxHeight) {
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public LubanOptions create() {
            return new LubanOptions();
        }
    }
}
