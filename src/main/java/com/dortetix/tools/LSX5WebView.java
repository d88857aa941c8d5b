package com.dortetix.tools;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view used by the H5 screens and their layouts.
 */
public class LSX5WebView extends WebView {
    public LSX5WebView(Context context) {
        super(context);
    }

    public LSX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
