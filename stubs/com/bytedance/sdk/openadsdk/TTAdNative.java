/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: a plain
   replacement that serves one ad per request so the app's code runs. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int NO_CODE_ID = -1;
    private static final String NO_CODE_ID_MSG = "code id is empty";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean noCodeId(AdSlot slot) {
        return slot.getCodeId() == null || slot.getCodeId().isEmpty();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * This stub ignores timeout and never calls onTimeout, whereas the SDK reports onTimeout when
     * the splash does not load in time. Here an ad is delivered on the next main-loop turn unless
     * the code id is null or empty.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        post(() -> {
            if (noCodeId(slot)) {
                listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context, slot));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        post(() -> {
            if (noCodeId(slot)) {
                listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        post(() -> {
            if (noCodeId(slot)) {
                listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
            } else {
                listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(slot)));
            }
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        post(() -> {
            if (noCodeId(slot)) {
                listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
