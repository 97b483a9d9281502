// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.model;

/** One image a take produced: its local file path. */
public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
