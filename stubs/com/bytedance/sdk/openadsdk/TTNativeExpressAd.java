/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: a plain
   replacement that serves one ad per request so the app's code runs. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        TextView text = new TextView(context);
        text.setText("Express ad " + slot.getCodeId());
        view = text;
        width = slot.getExpressViewAcceptedWidth();
        height = slot.getExpressViewAcceptedHeight();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // This stand-in serves no app downloads.
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(view, width, height));
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
