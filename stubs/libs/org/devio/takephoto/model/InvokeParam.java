// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

/** A call held back until permissions are settled: the object it goes to, method, arguments. */
public class InvokeParam {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    /** The object the call goes to. */
    public Object getProxy() {
        return target;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
