/*
 * Starts WXEntryActivity with intents built to look like WeChat's replies. It then checks what the
 * activity passes to Unity, which toast it shows and that it finishes. fromWeChat wraps a response
 * bundle with the extras the WeChat SDK reads, and authReply fills that bundle from a
 * SendAuth.Resp. Unity messages are read back from the "Unity" log tag, filtered to
 * UnitySendMessage lines, after AppHost.reset() in setUp.
 */
package com.dortetix.carmoney.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.dortetix.AppHost;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.stream.Collectors;

/** The WeChat login reply: WeChat starts WXEntryActivity with its answer. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    /** An intent as WeChat sends it: the message's bundle plus WeChat's token and checksum. */
    static Intent fromWeChat(Bundle message) throws Exception {
        String content = "weixin://sendresp";
        int sdkVersion = Build.SDK_INT;
        String appPackage = "com.tencent.mm";
        // Digest of the characters at index 1 through 8 of the joined content, SDK version,
        // package and fixed suffix. Here all eight of those characters come from content.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                (content + sdkVersion + appPackage + "mMcShCsTr").substring(1, 9).getBytes(StandardCharsets.UTF_8));
        // Formats the digest as 32 lowercase hex digits, left-padded with zeros. Signum 1 keeps a
        // set high bit from making the number negative.
        String checksum = String.format("%032x", new BigInteger(1, md5));
        // The checksum extra is sent as the UTF-8 bytes of that hex text, not as the raw digest
        // bytes.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(message)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_checksum", checksum.getBytes(StandardCharsets.UTF_8));
    }

    static Intent authReply(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields under the SDK's own keys, so the activity can read
        // them back as a SendAuth response.
        resp.toBundle(bundle);
        return fromWeChat(bundle);
    }

    /** What Unity receives. */
    static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("UnitySendMessage")).collect(Collectors.toList());
    }

    @Test
    public void authReplyPassesCodeToUnityAndCloses() throws Exception {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, authReply(0, "wx_code_123")).setup().get();
        // Success sends message 6 with the auth code after the bar and shows no toast.
        assertEquals(List.of("UnitySendMessage GameMain.OnJavaMessage(6|wx_code_123)"), unity());
        assertTrue(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedAuthPassesAuthErrorAndToastsItsText_requestJustCloses() throws Exception {
        // codes and texts are parallel arrays: each error code must produce the toast text at the
        // same index.
        int[] codes = {-2, -4, -5, -3};
        String[] texts = {"用户取消", "用户拒绝授权", "不支持的平台", "未知错误"};
        for (int i = 0; i < codes.length; i++) {
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, authReply(codes[i], null)).setup().get();
            // The Unity log is not cleared inside the loop, so each failed reply must add exactly
            // one message to the running total.
            assertEquals(i + 1, unity().size());
            assertEquals("UnitySendMessage GameMain.OnJavaMessage(6|AUTH_ERROR)", unity().get(i));
            assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }

        // A ShowMessageFromWX request is not an auth reply. It must finish the activity without
        // adding a Unity message or a toast, which the totals carried over from the loop confirm.
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(bundle)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(codes.length, unity().size());
        assertEquals(codes.length, ShadowToast.shownToastCount());
    }
}
