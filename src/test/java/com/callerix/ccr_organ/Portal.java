package com.callerix.ccr_organ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.callerix.ccr_organ.ui.LoginActivity;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.net.HttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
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

    /**
     * Starts the stand-in once and reloads its seed data. Also forgets the app's singletons, which outlive a test in
     * the sandbox while each test gets a new application.
     */
    public static void start() {
        call("start");
        call("reset");
        clearStatic(PreferenceHelper.class, "instance", null);
        clearStatic(MyApplication.class, "user", null);
        clearStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        clearStatic(MyApplication.class, "downloader", null);
        try {
            java.lang.reflect.Field helper = org.litepal.LitePal.class.getDeclaredField("helper");
            helper.setAccessible(true);
            if (helper.get(null) != null) ((android.database.sqlite.SQLiteOpenHelper) helper.get(null)).close();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        clearStatic(org.litepal.LitePal.class, "helper", null);
        clearStatic(org.litepal.LitePal.class, "context", null);
        com.callerix.ccr_organ.util.event.EventBusHelper.eventBus.removeAllStickyEvents();
    }

    private static void clearStatic(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the action while the stand-in answers nothing: it serves each request under its class's lock. */
    public static void holdingReplies(Runnable action) {
        try {
            synchronized (Class.forName("portal.PortalServer", true, ClassLoader.getSystemClassLoader())) {
                action.run();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String smsCode(String phone) {
        return (String) call("smsCode", phone);
    }

    public static String lastParams(String key) {
        return (String) call("lastParams", key);
    }

    public static void setUserStatus(String account, String status) {
        call("setUserStatus", account, status);
    }

    /** The next activity the app started, waiting for it; null if none came. */
    public static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the launcher as a user does, waits for the endpoint table. */
    public static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> !PreferenceHelper.getInstance().get("interfaceJson", "").isEmpty());
        return login;
    }

    /** Types into a field of the activity. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main looper run. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the login screen; returns the screen the app opens next. */
    public static Intent signIn(String account, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        return nextStarted();
    }

    /**
     * Runs the main looper until the condition holds (requests answer on background threads), for up to 20 s of real
     * time: the sandbox's clock and Thread.sleep are simulated, TimeUnit's sleep is not.
     */
    public static void waitUntil(BooleanSupplier condition) {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                TimeUnit.MILLISECONDS.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            done = condition.getAsBoolean();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertTrue("timed out", done);
    }

    /** Waits until the caller has sent n requests (HttpClient logs each) and each was answered. */
    public static void answered(Object caller, int n) {
        waitUntil(() -> ShadowLog.getLogsForTag("ccr_organ").stream()
                .filter(log -> log.msg.startsWith(caller.getClass().getSimpleName() + " [")).count() >= n && !pending(caller));
    }

    private static boolean pending(Object caller) {
        synchronized (HttpClient.class) {
            try {
                java.lang.reflect.Field field = HttpClient.class.getDeclaredField("pendingCallbacks");
                field.setAccessible(true);
                List<?> results = (List<?>) ((java.util.Map<?, ?>) field.get(null)).get(caller);
                return results != null && !results.isEmpty();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final List<ActivityController<?>> built = new ArrayList<>();

    /** Builds the screen the intent opens, kept for destroyBuilt. */
    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    /** The controller of a screen that build made, to take it through its lifecycle as Android does. */
    public static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : built) if (c.get() == activity) return c;
        throw new IllegalStateException("not built");
    }

    /** Screens left alive would still hear the next test's events. */
    public static void destroyBuilt() {
        for (ActivityController<?> c : built) c.pause().stop().destroy();
        built.clear();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = findWebView(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }
}
