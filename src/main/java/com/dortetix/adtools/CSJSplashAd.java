/*
 * Shows a splash ad in an activity and hands over to the activity's goToMainActivity when the ad
 * ends, fails or takes too long. The constructor does everything at once. It finds the container,
 * creates the ad native and sets a 3000 ms fallback message on a WeakHandler. It then either
 * requests the ad or, when Utils.IsDevicesDirExist is false, moves to the main screen. Every SDK
 * load outcome calls setHaveLoad, which marks the load and clears the pending fallback, so
 * handleMsg acts only if the SDK stays silent.
 */
package com.dortetix.adtools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class CSJSplashAd implements WeakHandler.IHandler{
    /**
     * Delivers delayed messages to handleMsg on this object.
     */
    private final WeakHandler mHandler;
    /**
     * Used both as the fallback message delay and as the timeout passed to loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final int MSG_GO_MAIN = 1;
    /**
     * Set by setHaveLoad and checked by handleMsg before it leaves for the main screen.
     */
    private boolean mHasLoaded;
    private static final String TAG = "Unity";

    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    String codeId;

    Activity mContext;
    View cur_view;
    ISplashAd sAd;

    public CSJSplashAd(Activity mContext, String codeId) {
        this.mContext = mContext;
        // The activity must implement ISplashAd, or this cast throws ClassCastException.
        sAd = (ISplashAd)mContext;
        this.codeId = codeId;
        mHandler=new WeakHandler(this);
        init();
        // The fallback is set before the request starts, so it covers the whole load.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        if (Utils.IsDevicesDirExist(mContext))
        {
            loadSplashAd(codeId);
        }
        else
        {
            sAd.goToMainActivity();
        }
    }

    void init()
    {
        // Must run before loadSplashAd and LogoImgShow, which use the decor view, the container
        // and the ad native set here.
        cur_view = mContext.getWindow().getDecorView();
        mSplashContainer = cur_view.findViewById(Utils.GetidIdentifier(mContext,"splash_ad_Container"));
        //创建TTAdNative对象，用于调用广告请求接口
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
    }
    void LogoImgShow()
    {
        // Sizes the logo to the full screen width while keeping image_splash's aspect ratio. For
        // example, a 400x100 bitmap gives rote 0.25, which becomes a height of 270 on a screen
        // 1080 pixels wide.
        ImageView imgview = cur_view.findViewById(Utils.GetidIdentifier(mContext,"splash_ad_logo"));
        imgview.setScaleType(ImageView.ScaleType.FIT_XY);
        imgview.setVisibility(View.VISIBLE);
        Bitmap bitmap=Utils.getBitmap(mContext, Utils.GetdrawableIdentifier(mContext,"image_splash"));
        float rote = (float)bitmap.getHeight()/bitmap.getWidth();
        // The bitmap is only read for its ratio and is never given to the view, so it is recycled
        // right away.
        bitmap.recycle();
        ViewGroup.LayoutParams lParams = imgview.getLayoutParams();
        lParams.height = (int)(Utils.GetScreenSize(mContext).widthPixels*rote);
        imgview.setLayoutParams(lParams);
    }
    void setHaveLoad()
    {
        mHasLoaded=true;
        // Passing null removes every pending message, including MSG_GO_MAIN, so the fallback no
        // longer fires.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void loadSplashAd(String codeId) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels).build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("Unity", message);
                // Each outcome calls setHaveLoad first so the fallback cannot also fire
                // afterwards.
                setHaveLoad();
                sAd.goToMainActivity();
            }

            @Override
            public void onTimeout() {
                setHaveLoad();
                TToast.show(mContext, "开屏广告加载超时");
                sAd.goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                setHaveLoad();
                if (ad == null) {
                    sAd.goToMainActivity();
                    return;
                }
                View splash_view = ad.getSplashView();
                // The ad view goes into the container and the logo is shown alongside it.
                mSplashContainer.addView(splash_view);
                LogoImgShow();
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("Unity", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("Unity", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("Unity", "onAdSkip");
                        // Skipping and the countdown ending both lead to the main screen. Clicks
                        // and shows are only logged.
                        sAd.goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("Unity", "onAdTimeOver");
                        sAd.goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    @Override
    public void handleMsg(Message msg) {
        // MSG_GO_MAIN arrives 3000 ms after construction unless setHaveLoad removed it. mHasLoaded
        // guards the case where the message was already being handled.
        switch (msg.what) {
            case MSG_GO_MAIN:
                if (!mHasLoaded) {
                    TToast.show(mContext, "广告已超时，跳到主页面");
                    sAd.goToMainActivity();
                }
                break;
            default:
                break;
        }
    }
}
