// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.b;

import java.lang.reflect.Method;

/** A call held back until permissions are settled: target, method, arguments. */
public class b_2 {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public b_2(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Object a() {
        return target;
    }

    public Method b() {
        return method;
    }

    public Object[] c() {
        return args;
    }
}
