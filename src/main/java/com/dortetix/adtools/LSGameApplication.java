/*
 * Application subclass that runs the ShareInstall base setup first and then initializes TTAdSdk
 * once per process from the CSJAppId and CSJAppName meta-data.
 */
package com.dortetix.adtools;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sh.sdk.shareinstall.plugins.unityplugin.ShareInstallApplication;

public class LSGameApplication extends ShareInstallApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        String appId = Utils.getApplicationMetaData(this, "CSJAppId");
        String appAppName = Utils.getApplicationMetaData(this, "CSJAppName");
        Log.d("Unity", "CSJAppId==" + appId);
        // If the meta-data is absent, both values come back as "0" and the SDK is still
        // initialized with them; debug logging is on and multi-process support is off.
        TTAdConfig config = new TTAdConfig.Builder().appId(appId).useTextureView(false).appName(appAppName).titleBarTheme(1).allowShowNotify(true).allowShowPageWhenScreenLock(true).debug(true).directDownloadNetworkType(4, 5, 3).supportMultiProcess(false).build();
        TTAdSdk.init(this, config);
    }
}
