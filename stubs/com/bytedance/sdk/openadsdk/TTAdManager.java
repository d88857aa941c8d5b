/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: a plain
   replacement that serves one ad per request so the app's code runs. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        // The app's splash asks for the permissions itself; nothing more to ask here.
    }
}
