// A small stand-in for TakePhoto (not the published library): the system camera and gallery.
package org.devio.takephoto.c;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Wraps a take-photo object so each call first asks the listener; a WAIT answer holds the call back. */
public class c_2 implements InvocationHandler {
    private final a_2 listener;
    private Object target;

    private c_2(a_2 listener) {
        this.listener = listener;
    }

    public static c_2 a(a_2 listener) {
        return new c_2(listener);
    }

    public Object a(Object target) {
        this.target = target;
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() != Object.class
                && listener.a(new org.devio.takephoto.b.b_2(target, method, args)) == b_2.b_3.WAIT) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
