/*
 * Loads and shows rewarded video ads through TTAdNative for one activity, and passes the SDK
 * callbacks on to one IDortetixRewardVideoAdListener. Calls must go in this order:
 * LoadRewardVideoAd, then onRewardVideoAdLoad stores the ad, then ShowRewardVideoAd. The instance
 * registers itself as the load, interaction and download listener. Every event therefore passes
 * through this object and reaches the listener given to the latest load. GetInstance and
 * GetInstanceH5 each keep their own instance, and each is rebuilt once its activity is gone.
 */
package com.dortetix.adtools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class CSJRewardVideoAd implements TTRewardVideoAd.RewardAdInteractionListener, TTAdNative.RewardVideoAdListener,
        TTAppDownloadListener {

    /**
     * The instance from GetInstance. instanceh5 is a separate one from GetInstanceH5, so two
     * callers can each hold their own ad and listener.
     */
    private static volatile CSJRewardVideoAd instance = null;
    private static volatile CSJRewardVideoAd instanceh5 = null;

    /**
     * The activity used to create the ad native, to measure the screen and to show the ad.
     */
    Activity mContext;
    /**
     * Created on the first load and reused by every later load on this instance.
     */
    private TTAdNative ttadNative;
    /**
     * Replaced on each load. When it is null, callbacks are only logged.
     */
    IDortetixRewardVideoAdListener mlistener;

    /**
     * Holds the loaded ad from onRewardVideoAdLoad until ShowRewardVideoAd. It is null before the
     * first load completes and again after each show.
     */
    private TTRewardVideoAd rewardVideoAD;

    public Activity GetTheContext()
    {
        return mContext;
    }
    /**
     * Creates the shared instance on first use, or again when the held instance has a null or
     * destroyed activity. Otherwise the context argument is ignored.
     */
    public static CSJRewardVideoAd GetInstance(Activity context)
    {
        if (null == instance)
        {
            instance = new CSJRewardVideoAd(context);
        }
        else if (instance.GetTheContext() == null || instance.GetTheContext().isDestroyed())
        {
            instance = null;
            instance = new CSJRewardVideoAd(context);
        }
        return instance;
    }
    /**
     * Same rule as GetInstance, applied to the instanceh5 slot.
     */
    public static CSJRewardVideoAd GetInstanceH5(Activity context)
    {
        if (null == instanceh5)
        {
            instanceh5 = new CSJRewardVideoAd(context);
        }
        else if (instanceh5.GetTheContext() == null || instanceh5.GetTheContext().isDestroyed())
        {
            instanceh5 = null;
            instanceh5 = new CSJRewardVideoAd(context);
        }
        return instanceh5;
    }
    public CSJRewardVideoAd(Activity context) {
        mContext = context;
    }
    /**
     * The parameter shadows the field. Only the first call creates an object; later calls return
     * the cached one whatever context they pass.
     */
    private TTAdNative createAdNative(Context mContext) {
        if (ttadNative == null) {
            ttadNative = TTAdSdk.getAdManager().createAdNative(mContext);
        }
        return ttadNative;
    }

    public int LoadRewardVideoAd(String codeId, int ad_orientation, IDortetixRewardVideoAdListener listener) {
        // Always returns 0. Whether the load worked arrives later through onRewardVideoAdLoad or
        // onError.
        Log.i("Unity", "加载，加载");
        // The listener is stored before the request so that any callback from this load reaches
        // it.
        mlistener = listener;
        ttadNative = createAdNative(mContext);
        DisplayMetrics dm =  Utils.GetScreenSize(mContext);
        // The reward name, the amount of 100, the user id and the media extra are the same on
        // every request. Only codeId, orientation and the accepted image size (the screen's pixel
        // width and height) vary.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels).setRewardName("元宝") //奖励的名称
                .setRewardAmount(100)  //奖励的数量
                .setUserID("acmetest")//用户id
                .setMediaExtra("acmeRewardVideoAd") //附加参数
                .setOrientation(ad_orientation)
                .build();
        // Passing this makes onError, onRewardVideoAdLoad and onRewardVideoCached below the
        // handlers for the request.
        ttadNative.loadRewardVideoAd(adSlot, this);
        return 0;
    }

    /**
     * Returns 0 when a stored ad was shown and 1 when none is held. Because the ad is cleared
     * after showing, a second call returns 1 until another load completes.
     */
    public int ShowRewardVideoAd()
    {
        Log.i("Unity", "展示，展示");
        int isSuccess=0;
        if (rewardVideoAD != null) {
            rewardVideoAD.showRewardVideoAd(mContext);
            // Dropping the reference keeps the same ad object from being shown twice.
            rewardVideoAD = null;
        } else {
            isSuccess=1;
        }
        return isSuccess;
    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoComplete() {
        Log.i("Unity", "激励视频广告onVideoComplete");
        if (mlistener != null)
            mlistener.onVideoComplete();
    }

    @Override
    public void onAdClose() {
        Log.i("Unity", "onAdClose");
        if (mlistener != null)
            mlistener.onAdClose();
    }

    @Override
    public void onAdShow() {
        Log.i("Unity", "onAdShow");
        if (mlistener != null)
            mlistener.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        Log.i("Unity", "onAdVideoBarClick");
        if (mlistener != null)
            mlistener.onAdVideoBarClick();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        Log.i("Unity", "rewardVerify=" + rewardVerify + ",rewardAmount=" + rewardAmount + ",rewardName=" + rewardName);
        if (mlistener != null)
            mlistener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
    }

    @Override
    public void onVideoError() {
        Log.i("Unity", "onVideoError");
        if (mlistener != null)
            mlistener.onVideoError();
    }

    @Override
    public void onError(int errcode, String errString) {
        Log.i("Unity", "onError==" +errcode +",errString=="+ errString);
        if (mlistener != null)
            mlistener.onError(errcode,errString);
    }
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The ad is stored and wired before the listener hears of it. A listener that calls
        // ShowRewardVideoAd from inside this callback therefore finds the ad ready.
        Log.i("Unity", "onRewardVideoAdLoad");
        rewardVideoAD = ad;
        // Registering this object routes the ad's show, reward and download events back through
        // the forwarding methods here.
        rewardVideoAD.setRewardAdInteractionListener(this);
        rewardVideoAD.setDownloadListener(this);
        if (mlistener != null)
            mlistener.onRewardVideoAdLoad(ad);
    }

    @Override
    public void onRewardVideoCached() {
        Log.i("Unity", "onRewardVideoCached");
        if (mlistener != null)
            mlistener.onRewardVideoCached();
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Download progress is passed on unchanged. It only comes from ads whose download listener
        // was set in onRewardVideoAdLoad.
        if (mlistener != null)
            mlistener.onDownloadActive(totalBytes,currBytes,fileName,appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (mlistener != null)
            mlistener.onDownloadFailed(totalBytes,currBytes,fileName,appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (mlistener != null)
            mlistener.onDownloadFinished(totalBytes,fileName,appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (mlistener != null)
            mlistener.onDownloadPaused(totalBytes,currBytes,fileName,appName);
    }

    @Override
    public void onIdle() {
        if (mlistener != null)
            mlistener.onIdle();
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (mlistener != null)
            mlistener.onInstalled(fileName,appName);
    }
}
