package com.dortetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortetix.adtools.CSJBannerAd;
import com.dortetix.adtools.CSJNativeExpressAd;
import com.dortetix.adtools.CSJRewardVideoAd;
import com.dortetix.adtools.GDTBannerAd;
import com.dortetix.adtools.GDTRewardVideoAd;
import com.dortetix.tools.JumpH5Tools;
import com.dortetix.tools.LSX5WebView;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part in tests and the start: idles the main looper, follows started activities, sets
 * meta-data and serves HTTP on 127.0.0.1.
 */
public class AppHost {
    /** Classes whose static singletons outlive a test in Robolectric's sandbox. */
    private static final Class<?>[] SINGLETONS = {JumpH5Tools.class, CSJBannerAd.class, GDTBannerAd.class,
            CSJRewardVideoAd.class, GDTRewardVideoAd.class, CSJNativeExpressAd.class};

    /** Clears the app's singletons, as a new process would have them. */
    public static void reset() throws IllegalAccessException {
        for (Class<?> cls : SINGLETONS) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Sets an application meta-data value, as the manifest would. */
    public static void setMetaData(String key, String value) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /** Serves one path on 127.0.0.1 with the given status and body; returns the server. */
    public static HttpServer serve(String path, int status, byte[] body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The system web view inside an X5 view, whose shadow holds what the page would see. */
    public static ShadowWebView web(LSX5WebView view) {
        return shadowOf((WebView) view.getView());
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds, or fails after timeoutMs. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start another and brings that one up, as Android would. */
    public static Activity follow(Activity from, long timeoutMs) throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** The texts shown in the activity's window, one line each. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(" on screen\n");
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
