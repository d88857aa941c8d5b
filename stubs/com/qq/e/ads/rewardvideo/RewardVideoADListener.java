/* Stand-in for the GDT ad SDK (com.qq.e), which can't be had here: the rewarded video callbacks the app implements. */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onADClose();

    void onVideoComplete();

    void onError(AdError error);
}
