/*
 * Shows a GDT splash ad inside the host activity's layout and returns to the main screen when the
 * ad ends or never arrives. The constructor binds the container and the skip text view, queues a
 * 3000 ms fallback message, and then asks the SDK to fetch and show the ad. SDK callbacks post
 * codes to mHandler, and handleMsg switches on them. setHaveLoad cancels the fallback once the ad
 * is exposed, presented, dismissed or fails. Dismissal and failure then call goToMainActivity.
 */
package com.dortetix.adtools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GDTSplashAd implements WeakHandler.IHandler {

    private SplashAD mSplashAD;

    /**
     * Set by setHaveLoad; the fallback in handleMsg navigates only while this is false.
     */
    private boolean mHasLoaded;

    /**
     * Codes for handleMsg: the fallback timeout, a skip view update whose arg1 holds the seconds
     * left or -1 on presentation, and the normal exit after dismissal or failure.
     */
    private static final int MSG_GO_MAIN = 1;
    private static final int MSG_SHOW_SKIPVIEW = 2;
    private static final int MSG_NORMALGO_MAIN = 3;

    /**
     * Countdown text; %d receives the rounded seconds from onADTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    private final WeakHandler mHandler;

    // 无广告时，延迟这么久后跳转到主界面
    private int minSplashTimeWhenNoAD = 3000;

    private FrameLayout mSplashContainer;
    Activity mContext;
    ISplashAd sAd;
    String codeId;

    public GDTSplashAd(Activity context, String splash_code_id) {
        mContext = context;
        // The cast throws ClassCastException unless the activity implements ISplashAd, and this
        // reference is the only way back to the main screen.
        sAd = (ISplashAd) context;
        codeId = splash_code_id;
        mHandler = new WeakHandler(this);
        init();
        // The fallback is queued before loading starts. If no callback calls setHaveLoad within
        // 3000 ms, handleMsg leaves for the main activity.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, minSplashTimeWhenNoAD);
        loadSplashAd(splash_code_id);

    }


    View cur_view;
    TextView splash_skip_tv;

    /**
     * Looks up views by id name in the decor view. The skip text is made visible but nearly
     * transparent (alpha 0.01) until onADPresent raises it to full opacity.
     */
    void init() {
        cur_view = mContext.getWindow().getDecorView();
        mSplashContainer = (FrameLayout) cur_view.findViewById(Utils.GetidIdentifier(mContext, "splash_ad_Container"));
        mSplashContainer.setVisibility(View.VISIBLE);
        splash_skip_tv = (TextView) cur_view.findViewById(Utils.GetidIdentifier(mContext, "splash_skip_tv"));
        splash_skip_tv.setVisibility(View.VISIBLE);
        splash_skip_tv.setAlpha(0.01f);
    }

    /**
     * Sizes the logo view to the screen width at the image_splash drawable's aspect ratio. For
     * example, a 1080x360 image on a 1440 px wide screen gives rote 0.333 and a height of 480. The
     * bitmap is decoded only to read its size and is recycled at once.
     */
    void LogoImgShow() {
        ImageView imgview = (ImageView) cur_view.findViewById(Utils.GetidIdentifier(mContext, "splash_ad_logo"));
        imgview.setScaleType(ImageView.ScaleType.FIT_XY);
        imgview.setVisibility(View.VISIBLE);
        Bitmap bitmap = Utils.getBitmap(mContext, Utils.GetdrawableIdentifier(mContext, "image_splash"));
        float rote = 1.0f * bitmap.getHeight() / bitmap.getWidth();
        bitmap.recycle();
        ViewGroup.LayoutParams lParams = imgview.getLayoutParams();
        lParams.height = (int) (Utils.GetScreenSize(mContext).widthPixels * rote);
        imgview.setLayoutParams(lParams);
    }

    void setHaveLoad() {
        mHasLoaded = true;
        // Removes the pending MSG_GO_MAIN, so the fallback cannot navigate while an ad is showing;
        // the skip view and exit messages stay queued. Several callbacks call this; repeated calls
        // have the same effect.
        mHandler.removeMessages(MSG_GO_MAIN);
    }


    private void loadSplashAd(String codeId) {
        String appId = Utils.getApplicationMetaData(mContext, "GDTAppId");// 取值示例："100XXXXXX"，请开发者注意不要将双引号加进去

        Log.d("Unity", "GDTAppId==" + appId);
        fetchSplashADTime = System.currentTimeMillis();
        // splash_skip_tv is passed to the SDK along with the app id and code id, and
        // adSplashADListener receives its callbacks.
        mSplashAD = new SplashAD(mContext, splash_skip_tv, appId, codeId, adSplashADListener, 0);
        mSplashAD.fetchAndShowIn(mSplashContainer);
    }

    private long fetchSplashADTime = 0;
    SplashADListener adSplashADListener = new SplashADListener() {
        @Override
        public void onADClicked() {
            Log.i(
                    "Unity",
                    "SplashADClicked clickUrl: "
                            + (mSplashAD.getExt() != null ? mSplashAD.getExt().get("clickUrl") : ""));
        }

        /**
         * 倒计时回调，返回广告还将被展示的剩余时间。
         * 通过这个接口，开发者可以自行决定是否显示倒计时提示，或者还剩几秒的时候显示倒计时
         *
         * @param millisUntilFinished 剩余毫秒数
         */
        @Override
        public void onADTick(long millisUntilFinished) {
            Log.i("Unity", "SplashADTick " + millisUntilFinished + "ms");

            Message msg = Message.obtain(mHandler);
            // Rounds to whole seconds: 2600 ms becomes 3 and 2400 ms becomes 2.
            msg.arg1 = Math.round(millisUntilFinished / 1000f);
            msg.what = MSG_SHOW_SKIPVIEW;
            mHandler.sendMessage(msg);
        }

        /**
         * 广告曝光回调
         */
        @Override
        public void onADExposure() {
            Log.i("Unity", "onADExposure");
            setHaveLoad();
        }

        /**
         * 广告消失。
         */
        @Override
        public void onADDismissed() {
            Log.i("Unity", "SplashADDismissed");
            setHaveLoad();
            mHandler.sendEmptyMessage(MSG_NORMALGO_MAIN);
        }

        /**
         * 广告加载失败的回调
         */
        @Override
        public void onNoAD(AdError error) {
            Log.i("Unity", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                    error.getErrorCode(), error.getErrorMsg()));

            // A failure also cancels the fallback and leaves at once instead of waiting for the
            // 3000 ms timer.
            setHaveLoad();
            mHandler.sendEmptyMessage(MSG_NORMALGO_MAIN);
        }

        /**
         * 广告成功展示时调用，成功展示不等于有广告素材，真实广告素材的下载、渲染需要时间
         */
        @Override
        public void onADPresent() {
            setHaveLoad();
            Message msg = Message.obtain(mHandler);
            // -1 is a sentinel, not a countdown: handleMsg then makes the skip text fully opaque
            // and sizes the logo.
            msg.arg1 = -1;
            msg.what = MSG_SHOW_SKIPVIEW;
            mHandler.sendMessage(msg);
            Log.i("Unity", "onADPresent");
        }
    };

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                // A second guard next to setHaveLoad's removal: navigation happens only if no
                // exposure, presentation, dismissal or failure callback has come within 3000 ms.
                if (!mHasLoaded) {
                    sAd.goToMainActivity();
                }
                break;

            case MSG_SHOW_SKIPVIEW:
                if (msg.arg1 == -1) {
                    splash_skip_tv.setAlpha(1f);
                    LogoImgShow();
                } else
                    splash_skip_tv.setText(String.format(SKIP_TEXT,
                            msg.arg1));
                break;
            case MSG_NORMALGO_MAIN:
                // Unconditional exit; goToMainActivity's isFinishing guard absorbs repeated calls.
                sAd.goToMainActivity();
                break;
        }

    }


}
