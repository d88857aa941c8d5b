/* Stand-in for the GDT ad SDK (com.qq.e), which can't be had here: the splash callbacks the app implements. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();
}
