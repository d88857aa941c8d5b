package com.dortetix.tools;

import android.util.Log;

import com.dortetix.adtools.LSGameApplication;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Starts the X5 web init after the ad SDK init and reports to JumpH5Tools when the web view can be
 * built: the X5 core or the system web view it falls back to both work.
 */
public class LSX5Aplication extends LSGameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.d("Unity", "X5 onViewInitFinished isX5Core=" + isX5Core);
                JumpH5Tools.GetCurInstance().setX5InitOk(true);
            }
        });
    }
}
