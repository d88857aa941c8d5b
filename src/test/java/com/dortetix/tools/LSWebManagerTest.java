/*
 * Opens the web overlay before each test and drives its "LsApp" bridge and web view client
 * directly. Replies are read from the page's last loaded URL, Unity messages from the "Unity" log
 * tag and page logs from "jsLog". answer() turns a callback URL back into the JSON the page would
 * receive. Other tests check that a bridge call from another thread still loads its answer on the
 * main thread, how the client handles links, favicons and the SDK script, and that a download asks
 * in a dialog first.
 */
package com.dortetix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortetix.AppHost;
import com.dortetix.adtools.Utils;
import com.dortetix.view.LSH5AppActivity;
import com.urlCheck.unityplugin.GetDeviceId;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The page's side of the web overlay: the "LsApp" bridge and the web view's client. */
@RunWith(RobolectricTestRunner.class)
public class LSWebManagerTest {
    LSH5AppActivity activity;
    LSX5WebView x5;
    ShadowWebView page;
    LSWebManager.JavascriptBridge bridge;

    @Before
    public void openOverlay() throws Exception {
        AppHost.reset();
        JumpH5Tools.GetCurInstance().IsX5InitOk = true;
        activity = Robolectric.buildActivity(LSH5AppActivity.class).setup().get();
        // The overlay's web view is found by its resource name. Later, x5.getView() gives the
        // platform WebView that the client methods take.
        x5 = activity.findViewById(Utils.GetidIdentifier(activity, "lsappx5webview"));
        page = AppHost.web(x5);
        bridge = (LSWebManager.JavascriptBridge) page.getJavascriptInterface("LsApp");
    }

    /** The answer the page got through lsapp_sdk_nativeCallback(funcName, json). */
    JSONObject answer(String funcName) throws Exception {
        String prefix = "javascript:lsapp_sdk_nativeCallback(" + JSONObject.quote(funcName) + ",";
        String url = page.getLastLoadedUrl();
        // Comparing the prefix first gives a readable failure when the last URL answered a
        // different function.
        assertEquals(prefix, url.substring(0, prefix.length()));
        // The callback's second argument is a JavaScript string literal, and the final character
        // of the URL, the closing parenthesis, is cut off. Wrapping the literal in brackets lets
        // JSONArray undo its escapes, and getString(0) yields the JSON text, which is then parsed.
        return new JSONObject(new JSONArray("[" + url.substring(prefix.length(), url.length() - 1) + "]").getString(0));
    }

    String lastUnityMessage() {
        // reduce keeps the last matching message, and get() throws if Unity received none.
        return ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.startsWith("UnitySendMessage"))
                .reduce((a, b) -> b).get().msg;
    }

    @Test
    public void loginAnswersGameIdAndDeviceMd5() throws Exception {
        bridge.native_launchFunc("login_cb1", "{\"game_id\":42}");
        JSONObject answer = answer("login_cb1");
        assertEquals(0, answer.getInt("code"));
        // uid joins game_id and the MD5 of the device id string with an underscore. GetDeviceId's
        // own helpers compute the expected value, so the test does not depend on the device.
        assertEquals("42_" + GetDeviceId.getMD5(GetDeviceId.GetIdStr(), false), answer.getString("uid"));
    }

    @Test
    public void theBridgeOnItsOwnThreadAnswersThePageOnTheMainThread() throws Exception {
        Thread[] answeredOn = new Thread[1];
        // Overrides loadUrl to record the thread each page answer is loaded on.
        LSX5WebView web = new LSX5WebView(activity, null) {
            @Override
            public void loadUrl(String url) {
                answeredOn[0] = Thread.currentThread();
                super.loadUrl(url);
            }
        };
        // Constructing LSWebManager on this view registers the "LsApp" bridge that the next line
        // reads back from the shadow.
        new LSWebManager(activity, web);
        LSWebManager.JavascriptBridge jsBridge = (LSWebManager.JavascriptBridge) AppHost.web(web).getJavascriptInterface("LsApp");
        // Runs the call on a separate thread named as a WebView's JavaScript bridge thread. join
        // makes sure the call has returned before the wait starts.
        Thread js = new Thread(() -> jsBridge.native_launchFunc("login_cb3", "{\"game_id\":7}"), "JavaBridge");
        js.start();
        js.join();
        // The answer must come through the main looper, so it arrives only while idleUntil runs.
        // The wait is limited to 5000.
        AppHost.idleUntil(() -> answeredOn[0] != null, 5000);
        assertSame(Looper.getMainLooper().getThread(), answeredOn[0]);
    }

    @Test
    public void trackingReachesUnityAndAnswersTheLogGoesToJsLog() throws Exception {
        // Each tracking call sends name|value to Unity, with the _1 suffix dropped from the name,
        // and answers code 0.
        bridge.native_launchFunc("logininTrack_1", "{\"uid\":\"u7\"}");
        assertEquals("UnitySendMessage GameMain.OnJavaMessage(logininTrack|u7)", lastUnityMessage());
        assertEquals(0, answer("logininTrack_1").getInt("code"));
        bridge.native_launchFunc("registerinTrack_1", "{\"uid\":\"u8\"}");
        assertEquals("UnitySendMessage GameMain.OnJavaMessage(registerinTrack|u8)", lastUnityMessage());
        assertEquals(0, answer("registerinTrack_1").getInt("code"));
        bridge.native_launchFunc("setLevelinTrack_1", "{\"level\":12}");
        assertEquals("UnitySendMessage GameMain.OnJavaMessage(setLevelinTrack|12)", lastUnityMessage());
        assertEquals(0, answer("setLevelinTrack_1").getInt("code"));
        // print_log takes plain text, not JSON, and writes it to the jsLog tag behind a "message:
        // " prefix.
        bridge.native_launchFunc("print_log", "hello");
        assertEquals("message: hello", ShadowLog.getLogsForTag("jsLog").get(0).msg);
    }

    @Test
    public void badJsonAnswersMinusOne() throws Exception {
        // login needs game_id. A JSON without it answers code -1 with an errMsg.
        bridge.native_launchFunc("login_cb2", "{\"uid\":1}");
        JSONObject login = answer("login_cb2");
        assertEquals(-1, login.getInt("code"));
        assertNotNull(login.getString("errMsg"));
        for (String func : new String[]{"logininTrack_2", "registerinTrack_2", "setLevelinTrack_2"}) {
            // Text that is not JSON gets code -1 from each tracking call.
            bridge.native_launchFunc(func, "not json");
            assertEquals(-1, answer(func).getInt("code"));
        }
    }

    @Test
    public void clientLoadsWebLinksInPlaceAndHandsOtherSchemesOn() throws Exception {
        WebView web = (WebView) x5.getView();
        WebViewClient client = page.getWebViewClient();
        // An https link is loaded in the same view. The load goes through the looper, hence the
        // wait.
        client.shouldOverrideUrlLoading(web, "https://127.0.0.1/next.html");
        AppHost.idleUntil(() -> "https://127.0.0.1/next.html".equals(page.getLastLoadedUrl()), 5000);
        // A non-web scheme starts an ACTION_VIEW activity with the URL as its data.
        client.shouldOverrideUrlLoading(web, "market://details?id=x");
        AppHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=x", view.getDataString());

        // The favicon request is answered with an image/png response whose data is null.
        WebResourceResponse favicon = client.shouldInterceptRequest(web, "http://127.0.0.1/favicon.ico");
        assertEquals("image/png", favicon.getMimeType());
        assertNull(favicon.getData());

        // When the sdk.js resource loads, the client sets window.LsApp.Plat_type to 1, the
        // overlay's platform number.
        client.onLoadResource(web, "http://127.0.0.1/lsApp/sdk.js");
        assertEquals("javascript:window.LsApp.Plat_type = 1", page.getLastLoadedUrl());
    }

    @Test
    public void downloadAsksFirst() {
        // Arguments are URL, user agent, content disposition, MIME type and content length.
        page.getDownloadListener().onDownloadStart("http://127.0.0.1/app.apk", "ua", "", "application/vnd.android.package-archive", 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("allow to download？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect runs on the main looper, which must be idled before the toast exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("fake message: i'll download...", ShadowToast.getTextOfLatestToast());
    }
}
