/*
 * Opens either the Unity web overlay or the H5 game activity, takes the "LsApp" JavaScript
 * interface from its web view's shadow, and calls native_launchFunc as page script would. Answers
 * come back as javascript: URLs loaded into the page. call() therefore waits through
 * AppHost.idleUntil until the last loaded URL names the function, and answer and ok build the
 * exact URL expected. Banner tests inspect the container views and their RelativeLayout rules,
 * while reward tests check the callback payload. The JumpH5Tools config, set before an activity
 * opens, decides which ad type a call uses.
 */
package com.dortetix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dortetix.AppHost;
import com.dortetix.adtools.Utils;
import com.dortetix.view.LSH5AppActivity;
import com.dortetix.view.LSH5GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** The page's banner and rewarded-video calls through the "LsApp" bridge. */
@RunWith(RobolectricTestRunner.class)
public class BridgeAdsTest {
    /**
     * activity, page and bridge are set by open(), and each test opens one activity before calling
     * the bridge.
     */
    Activity activity;
    ShadowWebView page;
    LSWebManager.JavascriptBridge bridge;

    @Before
    public void reset() throws Exception {
        AppHost.reset();
        // Lets the activities build their web view during setup instead of waiting for the flag.
        JumpH5Tools.GetCurInstance().IsX5InitOk = true;
    }

    /** Platform 1: the web overlay on Unity. */
    void openOverlay() {
        open(Robolectric.buildActivity(LSH5AppActivity.class).setup().get(), "lsappx5webview");
    }

    /** Platform 0: an H5 game. */
    void openGame() {
        open(Robolectric.buildActivity(LSH5GameActivity.class).setup().get(), "lsx5webview");
    }

    void open(Activity a, String webId) {
        activity = a;
        // The web view id differs per activity, so it is looked up by name through
        // Utils.GetidIdentifier.
        page = AppHost.web(a.findViewById(Utils.GetidIdentifier(a, webId)));
        bridge = (LSWebManager.JavascriptBridge) page.getJavascriptInterface("LsApp");
    }

    /** Calls the bridge as the page would and waits for the answer to funcName. */
    String call(String funcName, String json) throws Exception {
        bridge.native_launchFunc(funcName, json);
        // Matching on (" plus the name keeps an earlier answer for another function, or any other
        // load, from ending the wait. The wait is limited to 5000.
        AppHost.idleUntil(() -> page.getLastLoadedUrl() != null && page.getLastLoadedUrl().contains("(\"" + funcName + "\""), 5000);
        return page.getLastLoadedUrl();
    }

    static String answer(String funcName, String json) {
        // Quotes inside json are escaped with a backslash because the payload travels as a
        // JavaScript string literal. For example, {"code":0} appears as {\"code\":0} inside the
        // URL.
        return "javascript:lsapp_sdk_nativeCallback(\"" + funcName + "\",\"" + json.replace("\"", "\\\"") + "\")";
    }

    static String ok(String funcName) {
        return answer(funcName, "{\"code\":0,\"errMsg\":\"成功\",\"isRemove\":true}");
    }

    View view(String id) {
        return activity.findViewById(Utils.GetidIdentifier(activity, id));
    }

    static boolean has(View v, int rule) {
        // getRules() is indexed by the rule verb, and RelativeLayout.TRUE marks a rule added
        // without an anchor view.
        return ((RelativeLayout.LayoutParams) v.getLayoutParams()).getRules()[rule] == RelativeLayout.TRUE;
    }

    /**
     * The qualifiers pin the screen size, so the banner layout and Utils.getOffsetY are computed
     * on a known display.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void showBannerPlacesCsjAtTopAndGdtAtBottomAndCloseBannerClosesThem() throws Exception {
        openOverlay();
        assertEquals(ok("showBanner_1"),
                call("showBanner_1", "{\"ad_pos\":0,\"ad_type\":1,\"ad_appid\":\"csj_app\",\"ad_codeid\":\"945001\"}"));
        View csj = view("lsrl_tt_bannerContainer");
        assertEquals(View.VISIBLE, csj.getVisibility());
        assertTrue(has(csj, RelativeLayout.ALIGN_PARENT_TOP));
        // The top banner is pushed down by Utils.getOffsetY rather than sitting flush at the top.
        assertEquals(Utils.getOffsetY(activity), ((RelativeLayout.LayoutParams) csj.getLayoutParams()).topMargin);
        assertEquals(ok("closeBanner_1"), call("closeBanner_1", "{\"ad_type\":1}"));
        // Closing the type-1 banner hides its container rather than removing it.
        assertEquals(View.GONE, csj.getVisibility());

        assertEquals(ok("showBanner_2"),
                call("showBanner_2", "{\"ad_pos\":1,\"ad_type\":2,\"ad_appid\":\"gdt_app\",\"ad_codeid\":\"706001\"}"));
        ViewGroup gdt = (ViewGroup) view("lsbannerContainer");
        // The type-2 banner is added as a child of lsbannerContainer, so its presence is checked
        // by child count.
        assertEquals(1, gdt.getChildCount());
        assertTrue(has(gdt, RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(ok("closeBanner_2"), call("closeBanner_2", "{\"ad_type\":2}"));
        assertEquals(0, gdt.getChildCount());
    }

    @Test
    public void onAnH5GameTheH5ConfigOverridesThePagesAdTypeAndTheAppConfigDoesNot() throws Exception {
        // On platform 0 the ad_h5_banber block decides the type. Its ad_type 2 sends the page's
        // ad_type 1 request to lsbannerContainer, and the app block's type 1 has no effect.
        JumpH5Tools.GetCurInstance().ParseH5AdInfo("{\"ad_h5_banber\":{\"ad_type\":2,\"appId\":\"gdt_app\",\"codeId\":\"706002\",\"isUse\":true}}");
        JumpH5Tools.GetCurInstance().appGameInfo.Parse("{\"game_url\":\"http://127.0.0.1:1/\","
                + "\"ad_app_banber\":{\"ad_type\":1,\"appId\":\"csj_app\",\"codeId\":\"945002\",\"isUse\":true}}");
        openGame();
        assertEquals(ok("showBanner_h5"),
                call("showBanner_h5", "{\"ad_pos\":1,\"ad_type\":1,\"ad_appid\":\"csj_app\",\"ad_codeid\":\"945002\"}"));
        ViewGroup gdt = (ViewGroup) view("lsbannerContainer");
        assertEquals(1, gdt.getChildCount());
        // The game activity has no lsrl_tt_bannerContainer view, so the lookup returns null.
        assertNull(view("lsrl_tt_bannerContainer"));
        assertEquals(ok("closeBanner_h5"), call("closeBanner_h5", "{\"ad_type\":1}"));
        assertEquals(0, gdt.getChildCount());
    }

    /** The mended slip: closeBanner on platform 1 used the page's ad_type while showBanner used the config's. */
    @Test
    public void onTheOverlayCloseBannerClosesTheBannerOfTheAppConfigsType() throws Exception {
        // On the overlay the ad_app_banber block sets type 2, which must override the page's
        // ad_type 1 for both show and close.
        JumpH5Tools.GetCurInstance().appGameInfo.Parse("{\"game_url\":\"http://127.0.0.1:1/\","
                + "\"ad_app_banber\":{\"ad_type\":2,\"appId\":\"gdt_app\",\"codeId\":\"706003\",\"isUse\":true}}");
        openOverlay();
        call("showBanner_app", "{\"ad_pos\":0,\"ad_type\":1,\"ad_appid\":\"csj_app\",\"ad_codeid\":\"945003\"}");
        ViewGroup gdt = (ViewGroup) view("lsbannerContainer");
        assertEquals(1, gdt.getChildCount());
        // Called directly rather than through call(). The assertions after it expect both the
        // close and its answer without any wait.
        bridge.native_launchFunc("closeBanner_app", "{\"ad_type\":1}");
        assertEquals(0, gdt.getChildCount());
        assertEquals(ok("closeBanner_app"), page.getLastLoadedUrl());
    }

    @Test
    public void showRewardVidioShowsTheLoadedVideoAndAnswersCompleteOnClose() throws Exception {
        openOverlay();
        // Both ad types must answer with this exact payload, with iscomplete true.
        String done = "{\"code\":0,\"iscomplete\":true,\"isRemove\":true}";
        assertEquals(answer("showRewardVidio_1", done), call("showRewardVidio_1",
                "{\"ad_orientation\":1,\"ad_type\":1,\"ad_appid\":\"csj_app\",\"ad_codeid\":\"945004\"}"));
        assertEquals(answer("showRewardVidio_2", done), call("showRewardVidio_2",
                "{\"ad_orientation\":1,\"ad_type\":2,\"ad_appid\":\"gdt_app\",\"ad_codeid\":\"706004\"}"));
    }

    @Test
    public void showRewardVidioAnswersMinusOneWhenNoAdComes() throws Exception {
        openOverlay();
        for (int type = 1; type <= 2; type++) {
            String funcName = "showRewardVidio_err" + type;
            // With an empty ad_codeid no ad loads, and the answer must start with code -1. The
            // rest of the payload is left unchecked.
            String url = call(funcName, "{\"ad_orientation\":1,\"ad_type\":" + type + ",\"ad_appid\":\"app\",\"ad_codeid\":\"\"}");
            assertTrue(url, url.startsWith("javascript:lsapp_sdk_nativeCallback(\"" + funcName + "\",\"{\\\"code\\\":-1,"));
        }
    }
}
