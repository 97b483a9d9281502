// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.c;

/** Asked before each take call whether it may go on. */
public interface a_2 {
    b_2.b_3 a(org.devio.takephoto.b.b_2 invokeParam);
}
