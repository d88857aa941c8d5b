/* Stand-in for the GDT ad SDK (com.qq.e), which can't be had here: a plain splash ad that shows for 3 s (or until skipped) so the app's code runs. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final View skipView;
    private final String posId;
    private final SplashADListener listener;

    /**
     * This stub ignores fetchDelay and appId, and any non-empty position id shows an ad at once.
     * GDT fetches the ad and reports onNoAD when the fetch exceeds fetchDelay.
     */
    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (posId == null || posId.isEmpty()) {
            handler.post(() -> listener.onNoAD(new AdError(1, "no ad for an empty position id")));
            return;
        }
        TextView adView = new TextView(activity);
        adView.setText("Ad " + posId);
        container.addView(adView);
        skipView.setOnClickListener(v -> dismiss());
        handler.post(listener::onADPresent);
        handler.post(listener::onADExposure);
        for (int i = 0; i < 3; i++) {
            long left = 3000 - i * 1000L;
            handler.postDelayed(() -> listener.onADTick(left), i * 1000L);
        }
        handler.postDelayed(this::dismiss, 3000);
    }

    private void dismiss() {
        handler.removeCallbacksAndMessages(null);
        skipView.setOnClickListener(null);
        listener.onADDismissed();
    }

    public Map<String, Object> getExt() {
        Map<String, Object> ext = new HashMap<>();
        ext.put("clickUrl", "");
        return ext;
    }
}
