package com.dortetix.tools;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the H5 screens, inflated from their layouts.
 */
public class LSX5WebView extends WebView {
    public LSX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
