/*
 * Wraps Toast.makeText so callers show msg as a short toast in one call.
 */
package com.dortetix.adtools;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class TToast {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
