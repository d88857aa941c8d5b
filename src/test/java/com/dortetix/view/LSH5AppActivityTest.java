/*
 * Builds LSH5AppActivity under Robolectric to check the overlay's life cycle. The activity waits
 * for JumpH5Tools' X5 flag before creating its web view. It loads the game URL from the JSON Unity
 * passes to LoadwebUrl, storing the ad blocks in the JumpH5Tools singleton, and stays nearly
 * transparent until showWebView. It reports to Unity through UnitySendMessage lines, read from the
 * "Unity" log tag. Further tests cover the load_finish report, the retry dialog from ShowNetFailed
 * and the pause and resume callbacks the page receives.
 */
package com.dortetix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.dortetix.AppHost;
import com.dortetix.adtools.Utils;
import com.dortetix.tools.JumpH5Tools;
import com.dortetix.tools.LSX5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.stream.Collectors;

/** The web overlay Unity drives over its player. */
@RunWith(RobolectricTestRunner.class)
public class LSH5AppActivityTest {
    static final String GAME_URL = "http://127.0.0.1:8765/game.html";
    /**
     * Gives all four ad blocks distinct codeIds and mixed types, so each block's target field can
     * be told apart.
     */
    static final String GAME_JSON = "{\"game_url\":\"" + GAME_URL + "\","
            + "\"ad_banber\":{\"ad_type\":1,\"appId\":\"a1\",\"codeId\":\"banner\",\"isUse\":true},"
            + "\"ad_reward\":{\"ad_type\":2,\"appId\":\"a2\",\"codeId\":\"reward\",\"isUse\":true},"
            + "\"ad_app_banber\":{\"ad_type\":2,\"appId\":\"a3\",\"codeId\":\"app_banner\",\"isUse\":false},"
            + "\"ad_app_reward\":{\"ad_type\":1,\"appId\":\"a4\",\"codeId\":\"app_reward\",\"isUse\":true}}";

    @Before
    public void reset() throws Exception {
        AppHost.reset();
    }

    static LSX5WebView webView(LSH5AppActivity activity) {
        return activity.findViewById(Utils.GetidIdentifier(activity, "lsappx5webview"));
    }

    /**
     * Joined with newlines, so a test compares the whole sequence and count of messages at once.
     */
    static String unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("UnitySendMessage")).collect(Collectors.joining("\n"));
    }

    @Test
    public void builtAtOnceLoadsParsedGameAndShowsOnRequest() {
        JumpH5Tools.GetCurInstance().IsX5InitOk = true;
        LSH5AppActivity activity = Robolectric.buildActivity(LSH5AppActivity.class).setup().get();
        LSX5WebView web = webView(activity);
        // Alpha is read from the web view's parent, the overlay container.
        View overlay = (View) web.getParent();
        assertTrue(overlay.getAlpha() < 0.01f);

        // Loads at once because the flag was set before the activity was built.
        activity.LoadwebUrl(GAME_JSON);
        assertEquals(GAME_URL, AppHost.web(web).getLastLoadedUrl());
        JumpH5Tools tools = JumpH5Tools.GetCurInstance();
        assertEquals("banner reward app_banner app_reward", tools.adBanerInfo.codeId + " " + tools.adRewardInfo.codeId
                + " " + tools.adAppBanerInfo.codeId + " " + tools.adAppRewardInfo.codeId);
        // isUse false on ad_app_banber does not stop the following ad_app_reward block, whose
        // ad_type 1 is read.
        assertEquals(1, tools.adAppRewardInfo.ad_type);
        activity.showWebView();
        // showWebView makes the overlay fully opaque, with alpha exactly 1.
        assertEquals(1f, overlay.getAlpha(), 0f);
    }

    @Test
    public void waitsForX5ReportThenBuildsAndLoadsStoredUrl() {
        // Created without idling the main looper: in a JVM's first test the X5 SDK's own report
        // (LSX5Aplication) is queued there and would build the view first.
        LSH5AppActivity activity = Robolectric.buildActivity(LSH5AppActivity.class).create().start().resume().get();
        // Before the flag is set, the URL is stored and no web view exists yet.
        activity.LoadwebUrl(GAME_JSON);
        assertNull(webView(activity));

        // setX5InitOk, unlike assigning the field, builds the view and loads the stored URL within
        // this call, since nothing is idled before the checks.
        JumpH5Tools.GetCurInstance().setX5InitOk(true);
        assertNotNull(webView(activity));
        assertEquals(GAME_URL, AppHost.web(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void loadFinishSentOncePerLoad() {
        JumpH5Tools.GetCurInstance().IsX5InitOk = true;
        LSH5AppActivity activity = Robolectric.buildActivity(LSH5AppActivity.class).setup().get();
        LSX5WebView web = webView(activity);
        // Progress 100 reports load_finish once, and a repeated 100 is ignored until a lower value
        // starts a new load. So 30, 100, 100, 50, 100 gives two reports.
        for (int progress : new int[]{30, 100, 100, 50, 100}) {
            AppHost.web(web).getWebChromeClient().onProgressChanged((android.webkit.WebView) web.getView(), progress);
        }
        assertEquals("UnitySendMessage GameMain.OnJavaMessage(load_finish)\nUnitySendMessage GameMain.OnJavaMessage(load_finish)",
                unity());
    }

    @Test
    public void netFailedDialogOnlyForThreePartsAndItsButtonAsksUnityToRetry() {
        JumpH5Tools.GetCurInstance().IsX5InitOk = true;
        LSH5AppActivity activity = Robolectric.buildActivity(LSH5AppActivity.class).setup().get();
        // The text is split on '|' into title, message and button label. Two parts or four parts
        // show no dialog.
        activity.ShowNetFailed("Error|No network");
        activity.ShowNetFailed("Error|No|network|Retry");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.ShowNetFailed("Error|No network|Retry");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        assertEquals("No network", shadowOf(dialog).getMessage().toString());
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's message to Unity is queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UnitySendMessage GameMain.OnJavaMessage(click_retry)", unity());
    }

    @Test
    public void pauseAndResumeReachThePage() {
        JumpH5Tools.GetCurInstance().IsX5InitOk = true;
        ActivityController<LSH5AppActivity> controller = Robolectric.buildActivity(LSH5AppActivity.class).setup();
        ShadowWebView page = AppHost.web(webView(controller.get()));
        controller.pause();
        // Pause and resume each reach the page as a named callback with isRemove false, while
        // bridge answers carry isRemove true.
        assertEquals("javascript:lsapp_sdk_nativeCallback(\"lsApp_onPause\",\"{\\\"isRemove\\\":false}\")", page.getLastLoadedUrl());
        controller.resume();
        assertEquals("javascript:lsapp_sdk_nativeCallback(\"lsApp_onResume\",\"{\\\"isRemove\\\":false}\")", page.getLastLoadedUrl());
    }
}
