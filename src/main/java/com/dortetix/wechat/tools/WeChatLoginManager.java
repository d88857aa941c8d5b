package com.dortetix.wechat.tools;

import com.unity3d.player.UnityPlayer;

/**
 * Passes WeChat login results to Unity as "type|msg".
 */
public class WeChatLoginManager {
    public static void OnJavaBackMsg(int type, String msg) {
        UnityPlayer.UnitySendMessage("GameMain", "OnJavaMessage", type + "|" + msg);
    }
}
