/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: a plain
   replacement that serves one ad per request so the app's code runs. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    private final String codeId;

    TTNativeAd(AdSlot slot) {
        codeId = slot.getCodeId();
    }

    public String getTitle() {
        return "ad " + codeId;
    }

    public String getDescription() {
        return "description of ad " + codeId;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return 3;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity);
    }

    public void setActivityForDownloadApp(Activity activity) {
        // This stand-in serves no app downloads.
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // This stand-in serves no app downloads.
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> listener.onAdClicked(view, this));
        }
        for (View v : creativeViews) {
            v.setOnClickListener(view -> listener.onAdCreativeClick(view, this));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
