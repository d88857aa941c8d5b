/* Stand-in for the GDT ad SDK (com.qq.e), which can't be had here: a plain banner view that serves one ad per load so the app's code runs. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub ignores appId, and any non-empty position id gets an ad at once. GDT fetches the
     * banner from its servers for that app and position.
     */
    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            handler.post(() -> listener.onNoAD(new AdError(1, "no ad for an empty position id")));
            return;
        }
        handler.post(() -> {
            TextView label = new TextView(getContext());
            label.setText("Ad " + posId);
            addView(label);
            listener.onADReceive();
        });
        handler.post(listener::onADExposure);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public Map<String, Object> getExt() {
        Map<String, Object> ext = new HashMap<>();
        ext.put("clickUrl", "");
        return ext;
    }
}
