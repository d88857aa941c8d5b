/*
 * Runs the app end to end under Robolectric and prints each screen's texts as it goes. The
 * launcher activity is built from the manifest's launch intent and its permission request is
 * granted. The run then waits for the splash container to fill or for another activity to start,
 * and follows on to MainActivity. There it makes the calls Unity would make, builds the game
 * activity from the intent those calls started, and waits for its icon to show. AppHost does the
 * looper idling, activity following and screen dumps.
 */
package com.dortetix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.dortetix.adtools.Utils;
import com.dortetix.appview.MainActivity;
import com.dortetix.view.LSH5GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (start.sh runs it): Robolectric stands in for Android, creates the application
 * from the manifest and launches the launcher activity (or -Dstart.activity), answering the
 * permission request as a user would, then plays Unity's part once on the main activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Sends Log output to standard out so the app's logging shows beside the printed screens.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // An empty value means the launcher; any class name instead opens just that activity and
        // stops after its first screen.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println(AppHost.screen(activity));
        if (!name.isEmpty()) {
            return;
        }
        // Consumes the dialog's intent so AppHost.follow later sees only the activity the splash
        // starts.
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println("User grants: " + String.join(", ", asked));
        shadowOf(app).grantPermissions(asked);
        activity.onRequestPermissionsResult(1024, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ViewGroup splash = activity.findViewById(Utils.GetidIdentifier(activity, "splash_ad_Container"));
        // Either the splash ad filled its container or the splash already moved on; waiting on
        // both also covers a run where no ad is shown.
        AppHost.idleUntil(() -> splash.getChildCount() > 0 || shadowOf(activity).peekNextStartedActivity() != null, 10000);
        System.out.println(AppHost.screen(activity));
        MainActivity main = (MainActivity) AppHost.follow(activity, 10000);
        System.out.println(AppHost.screen(main));

        System.out.println("Unity calls ParseH5AdInfo and EnterToH5Game");
        main.ParseH5AdInfo("{\"ad_h5_banber\":{\"ad_type\":1,\"appId\":\"csj_demo_app\",\"codeId\":\"945000001\",\"isUse\":true},"
                + "\"ad_h5_reward\":{\"ad_type\":2,\"appId\":\"gdt_demo_app\",\"codeId\":\"945000002\",\"isUse\":true}}");
        main.EnterToH5Game("{\"id\":1,\"game_id\":1001,\"appname\":\"Car Race\",\"androidurl\":\"http://127.0.0.1:8765/game.html\","
                + "\"icon_url_root\":\"http://127.0.0.1:8765/\",\"res\":\"icon.png\"}");
        // Only created, not resumed, so the URL the web view loaded during creation can be printed
        // before the screen starts.
        ActivityController<LSH5GameActivity> controller =
                Robolectric.buildActivity(LSH5GameActivity.class, shadowOf(main).getNextStartedActivity()).create();
        Activity game = controller.get();
        System.out.println("Web view loads " + AppHost.web(game.findViewById(Utils.GetidIdentifier(game, "lsx5webview"))).getLastLoadedUrl());
        controller.start().resume().visible();
        View icon = game.findViewById(Utils.GetidIdentifier(game, "icon_imgview"));
        AppHost.idleUntil(() -> icon.getVisibility() == View.VISIBLE, 10000);
        System.out.println(AppHost.screen(game) + "  icon shown");
    }
}
