/*
 * Callbacks for a reward video ad: load, cache, show, click, close, completion, reward check and
 * errors, plus download and install progress for an advertised app. onRewardVideoAdLoad hands over
 * the loaded TTRewardVideoAd, and onRewardVerify reports the reward result with its amount and
 * name.
 */
package com.dortetix.adtools;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public interface IDortetixRewardVideoAdListener {
    public void onAdShow();

    public void onAdVideoBarClick();

    public void onAdClose();

    public void onVideoComplete();

    public void onVideoError();

    /**
     * 奖励验证回调
     */
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    public void onRewardVideoCached();


    public void onRewardVideoAdLoad(TTRewardVideoAd ad);

    public void onError(int code, String message);


    /**
     * 点击下载回调
     **/
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    public void onIdle();

    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    public void onDownloadFinished(long totalBytes, String fileName, String appName);

    public void onInstalled(String fileName, String appName);

}
