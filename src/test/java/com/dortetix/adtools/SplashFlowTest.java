package com.dortetix.adtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortetix.AppHost;
import com.dortetix.appview.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The launcher's splash flow with the ad config served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * The permissions launch denies and then grants; each result array below has one entry per
     * permission, in this order.
     */
    private static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private final List<HttpServer> servers = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void stopServers() {
        // stop(0) shuts each server without waiting for open exchanges, so the next test starts
        // with none running.
        servers.forEach(s -> s.stop(0));
    }

    /** Serves the config, launches the launcher from the manifest and answers its permission request. */
    private DorteTixAdSplashActivity launch(int status, String config) throws Exception {
        HttpServer server = AppHost.serve("/adsplash.json", status, config.getBytes(StandardCharsets.UTF_8));
        servers.add(server);
        // Each launch points the meta-data at its own server's random port, so configs from
        // earlier tests cannot be picked up.
        AppHost.setMetaData("url_adsplash", AppHost.url(server, "/adsplash.json"));
        shadowOf(app).denyPermissions(PERMS); // as on a fresh install
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        DorteTixAdSplashActivity splash = Robolectric.buildActivity(DorteTixAdSplashActivity.class, launcher).setup().get();
        // An intent without a component is the system permission dialog, which shows the splash
        // asked for the denied permissions.
        assertTrue(shadowOf(splash).getNextStartedActivity().getComponent() == null); // the system's permission dialog
        shadowOf(app).grantPermissions(PERMS);
        int ok = PackageManager.PERMISSION_GRANTED;
        splash.onRequestPermissionsResult(1024, PERMS, new int[]{ok, ok, ok});
        return splash;
    }

    private static void assertOpensMain(Activity splash, long timeoutMs) throws Exception {
        assertTrue(AppHost.follow(splash, timeoutMs) instanceof MainActivity);
        // The splash must also finish, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    private static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(Utils.GetidIdentifier(activity, name));
    }

    @Test
    public void adOpenFalseOpensMain() throws Exception {
        DorteTixAdSplashActivity splash = launch(200,
                "{\"ad_open\": false, \"splash_main\": {\"ad_type\": \"gdt\", \"code_id\": \"gdt_pos\"}}");
        assertOpensMain(splash, 10000);
        assertEquals(0, ((ViewGroup) view(splash, "splash_ad_Container")).getChildCount());
    }

    @Test
    public void csjSplashShowsAdAndLogoThenOpensMainWhenItsTimeIsOver() throws Exception {
        DorteTixAdSplashActivity splash = launch(200,
                "{\"ad_open\": true, \"splash_main\": {\"ad_type\": \"csj\", \"code_id\": \"887000001\"}}");
        ViewGroup container = view(splash, "splash_ad_Container");
        AppHost.idleUntil(() -> container.getChildCount() > 0, 10000);
        // The text is what the CSJ splash ad puts in the container for this code id.
        assertEquals("Splash ad 887000001", ((TextView) container.getChildAt(0)).getText().toString());
        View logo = view(splash, "splash_ad_logo");
        assertEquals(View.VISIBLE, logo.getVisibility());
        // image_splash is 360 x 120 px
        assertEquals((int) (Utils.GetScreenSize(splash).widthPixels * (120f / 360)), logo.getLayoutParams().height);
        // While the CSJ ad is still on screen nothing has been started; main opens only once its
        // time runs out.
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);
        assertOpensMain(splash, 10000);
    }

    @Test
    public void gdtSplashCountsDownShowsLogoThenOpensMainWhenDismissed() throws Exception {
        DorteTixAdSplashActivity splash = launch(200,
                "{\"ad_open\": true, \"splash_main\": {\"ad_type\": \"gdt\", \"code_id\": \"gdt_pos\"}}");
        ViewGroup container = view(splash, "splash_ad_Container");
        TextView skip = view(splash, "splash_skip_tv");
        AppHost.idleUntil(() -> container.getChildCount() > 0, 10000);
        // The skip label counts down, so seeing 3 then 2 shows the countdown ticks; the label
        // stays fully opaque while it counts.
        AppHost.idleUntil(() -> skip.getText().toString().equals("点击跳过 3"), 2000);
        assertEquals(View.VISIBLE, view(splash, "splash_ad_logo").getVisibility());
        assertEquals(1f, skip.getAlpha(), 0f);
        AppHost.idleUntil(() -> skip.getText().toString().equals("点击跳过 2"), 2000);
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);
        assertOpensMain(splash, 10000);
    }

    @Test
    public void emptyCodeIdOpensMainForBothNetworks() throws Exception {
        // An empty code id skips the ad for either network, so main is expected within the shorter
        // 2.5 s limit.
        assertOpensMain(launch(200, "{\"ad_open\": true, \"splash_main\": {\"ad_type\": \"csj\", \"code_id\": \"\"}}"), 2500);
        assertOpensMain(launch(200, "{\"ad_open\": true, \"splash_main\": {\"ad_type\": \"gdt\", \"code_id\": \"\"}}"), 2500);
    }

    @Test
    public void deniedPermissionOpensMainWithoutRequest() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Answers 500 with no body (length -1) and counts every request, so any fetch would show
        // up.
        HttpServer counter = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        counter.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        counter.start();
        servers.add(counter);
        AppHost.setMetaData("url_adsplash", AppHost.url(counter, "/adsplash.json"));
        // Built without the launcher intent and answered with one denied permission; the counting
        // server shows that no config request is made before main opens.
        DorteTixAdSplashActivity splash = Robolectric.buildActivity(DorteTixAdSplashActivity.class).setup().get();
        assertTrue(shadowOf(splash).getNextStartedActivity().getComponent() == null); // the system's permission dialog
        splash.onRequestPermissionsResult(1024, PERMS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertOpensMain(splash, 1000);
        assertEquals(0, requests.get());
    }

    @Test
    public void httpErrorBadJsonOrUnknownAdTypeOpenMain() throws Exception {
        // A server error, a non-JSON body and an unknown ad_type each fall back to main.
        assertOpensMain(launch(500, "server error"), 10000);
        assertOpensMain(launch(200, "<html>not json</html>"), 10000);
        assertOpensMain(launch(200, "{\"ad_open\": true, \"splash_main\": {\"ad_type\": \"other\", \"code_id\": \"1\"}}"), 10000);
    }

    @Test
    public void withoutTheDeviceFolderTheCsjSplashOpensMainOnlyOnce() throws Exception {
        // Removes the app's external files folder and its two parents, innermost first, since
        // File.delete only removes empty folders.
        File folder = app.getExternalFilesDir(null);
        folder.delete();
        File android = folder.getParentFile().getParentFile();
        folder.getParentFile().delete();
        android.delete();
        // A plain file at the top path means those folders cannot be made again.
        assertTrue(android.createNewFile()); // a file in the folder's way
        DorteTixAdSplashActivity splash = launch(200,
                "{\"ad_open\": true, \"splash_main\": {\"ad_type\": \"csj\", \"code_id\": \"887000001\"}}");
        assertOpensMain(splash, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // past the 3 s fallback
        // Null here means the fallback did not start MainActivity a second time.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
