package com.dortetix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortetix.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Runs in a JVM of its own (see pom.xml): the X5 SDK reports its init once per JVM. */
@RunWith(RobolectricTestRunner.class)
public class MainAplicationTest {
    @Test
    public void startInitialisesAdSdkX5AndAnalyticsFromTheManifest() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainAplication);
        assertEquals("init appId=csj_demo_app", ShadowLog.getLogsForTag("CSJ").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("AppLog").get(0).msg.endsWith("app=carmoney channel=local aid=100001"));
        AppHost.idleUntil(() -> JumpH5Tools.GetCurInstance().IsX5InitOk, 10000);
    }
}
