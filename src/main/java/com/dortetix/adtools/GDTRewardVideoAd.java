/*
 * Loads and shows rewarded video ads through RewardVideoAD for one activity, keeping the most
 * recent ad in a field. The listener-typed LoadRewardVideoAd stores an
 * IDortetixRewardVideoAdListener and registers this object with the SDK. The RewardVideoADListener
 * overload lets a caller take raw callbacks instead. Before showing, ShowRewardVideoAd checks that
 * an ad exists, has not been shown and is more than one second from expiry, and returns a number
 * naming the check that failed. GetInstance and GetInstanceH5 keep two separate instances.
 */
package com.dortetix.adtools;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Wraps RewardVideoAD and turns its callbacks into IDortetixRewardVideoAdListener calls, giving
 * callers the same interface as CSJRewardVideoAd.
 */
public class GDTRewardVideoAd implements RewardVideoADListener {
    /**
     * Replaced on every load. Unlike CSJRewardVideoAd, it is kept after a show, and hasShown
     * blocks a second showing.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Set only by the IDortetixRewardVideoAdListener overload. The raw overload leaves it as it
     * was.
     */
    IDortetixRewardVideoAdListener mIDortetixRewardVideoAdListener;

    private static volatile GDTRewardVideoAd instance = null;
    private static volatile GDTRewardVideoAd instanceh5 = null;

    Activity mContext;

    public Activity GetTheContext()
    {
        return mContext;
    }
    /**
     * Creates the shared instance on first use, or again when the held activity is null or
     * destroyed. Otherwise the context argument is ignored.
     */
    public static GDTRewardVideoAd GetInstance(Activity context)
    {
        if (null == instance)
        {
            instance = new GDTRewardVideoAd(context);
        }
        else if (instance.GetTheContext() == null || instance.GetTheContext().isDestroyed())
        {
            instance = null;
            instance = new GDTRewardVideoAd(context);
        }
        return instance;
    }
    /**
     * Same rule as GetInstance, applied to the instanceh5 slot.
     */
    public static GDTRewardVideoAd GetInstanceH5(Activity context)
    {
        if (null == instanceh5)
        {
            instanceh5 = new GDTRewardVideoAd(context);
        }
        else if (instanceh5.GetTheContext() == null || instanceh5.GetTheContext().isDestroyed())
        {
            instanceh5 = null;
            instanceh5 = new GDTRewardVideoAd(context);
        }
        return instanceh5;
    }

    public GDTRewardVideoAd(Activity context) {
        mContext = context;
    }

    public int LoadRewardVideoAd(String appId, String PosID, IDortetixRewardVideoAdListener listener) {
        // Stored before the load so that onADLoad or onError from this request finds it.
        mIDortetixRewardVideoAdListener = listener;
        return LoadRewardVideoAd(appId,PosID,this);
    }
    public int LoadRewardVideoAd(String appId, String PosID, RewardVideoADListener listener) {
        // Always returns 0; the outcome arrives through onADLoad or onError on the given listener.
        // Each call creates a new ad and drops the previous one, even if it was never shown.
        Log.i("Unity", "加载，加载");
        rewardVideoAD = new RewardVideoAD(mContext, appId, PosID, listener);
        // The same two tag pairs are attached to every request.
        Map<String, String> tags = new HashMap<>();
        tags.put("RewardVideoAD_tag_1", "Acme_RewardVideoAD_value_1");
        tags.put("RewardVideoAD_tag_2", "Acme_RewardVideoAD_value_2");
        rewardVideoAD.setTag(tags);

        rewardVideoAD.loadAD();
        return 0;
    }
    public int ShowRewardVideoAd()
    {
        Log.i("Unity", "展示，展示");
        // Returns 0 when showAD was called, 1 when the ad expires within one second, 2 when it was
        // already shown and 3 when nothing is loaded. For example, with an expiry of 50000 the
        // call returns 1 at 49200 because 49200 is not below 49000, and it shows at 48500.
        int isSuccess=0;
        if (rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                long delta = 1000; //给广告过期时间留1秒余量
                // getExpireTimestamp is compared against elapsedRealtime, so both are read as the
                // same time-since-boot clock.
                if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                    rewardVideoAD.showAD();
                    if (rewardVideoAD != null) {
                        int ecpm = rewardVideoAD.getECPM();
                        String ecpmLevel = rewardVideoAD.getECPMLevel();
                        Log.i("Unity", "showAD11 ecpm==" + ecpm + ", ecpmLevel==" + ecpmLevel);
                    }
                }
                else
                {
                    isSuccess = 1;
                }
            } else {
                isSuccess=2;
            }
        } else{
            isSuccess=3;
        }
        return isSuccess;
    }

    /**
     * 广告加载成功，可在此回调后进行广告展示
     * */
    @Override
    public void onADLoad() {
        Log.i("Unity", "广告加载成功，可在此回调后进行广告展示");
        // This SDK has no TTRewardVideoAd object, so the listener gets null and must accept it.
        if (mIDortetixRewardVideoAdListener != null)
            mIDortetixRewardVideoAdListener.onRewardVideoAdLoad(null);
        if (rewardVideoAD != null) {
            int ecpm = rewardVideoAD.getECPM();
            String ecpmLevel = rewardVideoAD.getECPMLevel();
            Log.i("Unity", "ecpm==" + ecpm + ", ecpmLevel==" + ecpmLevel);
        }
        Log.i("Unity", "激励视频广告onReward");
    }

    /**
     * 视频素材缓存成功时的回调
     * */
    @Override
    public void onVideoCached() {
        Log.i("Unity", "激励视频广告onVideoCached");
        if (mIDortetixRewardVideoAdListener != null)
            mIDortetixRewardVideoAdListener.onRewardVideoCached();
    }

    /**
     * 广告展示时的回调
     * */
    @Override
    public void onADShow() {
        Log.i("Unity", "激励视频广告onADShow");
        if (mIDortetixRewardVideoAdListener != null)
            mIDortetixRewardVideoAdListener.onAdShow();
    }

    /**
     * 广告曝光时的回调
     * */
    @Override
    public void onADExpose() {
        // Exposure is only logged and has no listener counterpart.
        Log.i("Unity", "激励视频广告曝光");
    }

    /**
     * 激励视频触发激励时的回调
     */
    @Override
    public void onReward() {
        Log.i("Unity", "激励视频广告onReward");
        // The reward is reported as verified, with 100 and 元宝, the same values CSJRewardVideoAd
        // requests. A listener therefore sees matching rewards from both networks.
        if (mIDortetixRewardVideoAdListener != null)
            mIDortetixRewardVideoAdListener.onRewardVerify(true, 100, "元宝");
    }

    /**
     * 广告被点击时的回调
     * */
    @Override
    public void onADClick() {
        Log.i("Unity", "激励视频广告被点击");
        // Clicks are mapped onto onAdVideoBarClick, the nearest method in the shared listener
        // interface.
        if (mIDortetixRewardVideoAdListener != null)
            mIDortetixRewardVideoAdListener.onAdVideoBarClick();
    }

    /**
     * 视频播放页关闭时的回调
     * */
    @Override
    public void onADClose() {
        Log.i("Unity", "激励视频广告被关闭");
        if (mIDortetixRewardVideoAdListener != null)
            mIDortetixRewardVideoAdListener.onAdClose();

        if (rewardVideoAD != null) {
            int ecpm = rewardVideoAD.getECPM();
            String ecpmLevel = rewardVideoAD.getECPMLevel();
            Log.i("Unity", "onADClose ecpm==" + ecpm + ", ecpmLevel==" + ecpmLevel);
        }
    }

    /**
     * 视频播放完毕时的回调
     * */
    @Override
    public void onVideoComplete() {
        Log.i("Unity", "激励视频广告onVideoComplete");
        if (mIDortetixRewardVideoAdListener != null)
            mIDortetixRewardVideoAdListener.onVideoComplete();
    }

    /**
     * 广告加载失败时的回调
     * */
    @Override
    public void onError(AdError error) {
        // The error is split into a code and a message to fit the listener's onError(int, String),
        // the same shape CSJRewardVideoAd passes on.
        String s = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
        Log.i("Unity", s);
        if (mIDortetixRewardVideoAdListener != null)
            mIDortetixRewardVideoAdListener.onError(error.getErrorCode(),error.getErrorMsg());
    }
}
