/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: a plain
   replacement that serves one ad per request so the app's code runs. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private static final int SHOW_TIME_MS = 3000;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTSplashAd(Context context, AdSlot slot) {
        TextView text = new TextView(context);
        text.setText("Splash ad " + slot.getCodeId());
        view = text;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        Runnable timeOver = () -> {
            view.setOnClickListener(null);
            listener.onAdTimeOver();
        };
        // In this stub a tap anywhere on the view counts as a skip and onAdClicked is never
        // called. In the SDK, a tap on the ad gives onAdClicked and its skip button gives
        // onAdSkip.
        view.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            v.setOnClickListener(null);
            listener.onAdSkip();
        });
        handler.post(() -> listener.onAdShow(view, 3));
        handler.postDelayed(timeOver, SHOW_TIME_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
