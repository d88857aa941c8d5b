/* Stand-in for the GDT ad SDK (com.qq.e), which can't be had here: a plain rewarded video that serves one ad per load and plays through its callbacks so the app's code runs. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoAD {
    private static final long EXPIRE_MS = 30 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setTag(Map<String, String> tag) {
        // Tags only label the ad in the network's reports, which this stand-in has none of.
    }

    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            handler.post(() -> listener.onError(new AdError(1, "no ad for an empty position id")));
            return;
        }
        handler.post(() -> {
            expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MS;
            listener.onADLoad();
        });
        handler.post(listener::onVideoCached);
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        handler.post(listener::onADShow);
        handler.post(listener::onADExpose);
        handler.post(listener::onVideoComplete);
        handler.post(listener::onReward);
        handler.post(listener::onADClose);
    }

    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }
}
