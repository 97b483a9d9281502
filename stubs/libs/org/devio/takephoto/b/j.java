// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a take produced: local file paths of the images, in order (empty on failure). */
public class j {
    private final List<String> paths;

    public j(List<String> paths) {
        this.paths = Collections.unmodifiableList(new ArrayList<>(paths));
    }

    /** The first image's path, or null. */
    public String getPath() {
        return paths.isEmpty() ? null : paths.get(0);
    }
}
