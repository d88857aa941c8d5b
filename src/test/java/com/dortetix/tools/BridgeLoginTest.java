package com.dortetix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortetix.AppHost;
import com.dortetix.adtools.Utils;
import com.dortetix.view.LSH5AppActivity;
import com.urlCheck.unityplugin.GetDeviceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BridgeLoginTest {
    ShadowWebView page;
    LSWebManager.JavascriptBridge bridge;

    @Before
    public void openOverlay() throws Exception {
        AppHost.reset();
        JumpH5Tools.GetCurInstance().IsX5InitOk = true;
        LSH5AppActivity activity = Robolectric.buildActivity(LSH5AppActivity.class).setup().get();
        page = AppHost.web(activity.findViewById(Utils.GetidIdentifier(activity, "lsappx5webview")));
        bridge = (LSWebManager.JavascriptBridge) page.getJavascriptInterface("LsApp");
    }

    @Test
    public void loginAnswersGameIdAndDeviceMd5() {
        bridge.native_launchFunc("login_cb1", "{\"game_id\":42}");
        String uid = "42_" + GetDeviceId.getMD5(GetDeviceId.GetIdStr(), false);
        System.out.println(page.getLastLoadedUrl());
        assertTrue(page.getLastLoadedUrl().contains(uid));
    }
}
