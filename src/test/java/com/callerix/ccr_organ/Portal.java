package com.callerix.ccr_organ;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Test side of the portal stand-in (stubs/portal): one server per JVM, reached through the system class loader
 * because every Robolectric sandbox loads its own copy of the test classes.
 */
public final class Portal {

    private static Object call(String name, Object... args) {
        try {
            Class<?> server = Class.forName("portal.PortalServer", true, ClassLoader.getSystemClassLoader());
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return server.getMethod(name, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in once and reloads its seed data. */
    public static void start() {
        call("start");
        call("reset");
    }

    public static String smsCode(String phone) {
        return (String) call("smsCode", phone);
    }

    public static String lastParams(String key) {
        return (String) call("lastParams", key);
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
