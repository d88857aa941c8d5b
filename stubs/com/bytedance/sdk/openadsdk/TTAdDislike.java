/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: a plain
   replacement that serves one ad per request so the app's code runs. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class TTAdDislike {
    private static final String[] REASONS = {"Not interested", "Seen it too often", "Poor content"};

    private final Activity activity;
    private DislikeInteractionCallback callback;

    TTAdDislike(Activity activity) {
        this.activity = activity;
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        new AlertDialog.Builder(activity)
                .setItems(REASONS, (dialog, which) -> callback.onSelected(which, REASONS[which]))
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    public interface DislikeInteractionCallback {
        void onCancel();

        void onSelected(int position, String value);
    }
}
