// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.model;

import java.util.ArrayList;
import java.util.List;

/** What a take produced: the images at their local file paths, in order (none on failure). */
public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    public TResult(List<String> paths) {
        for (String path : paths) images.add(new TImage(path));
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /** The first image, or null. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
