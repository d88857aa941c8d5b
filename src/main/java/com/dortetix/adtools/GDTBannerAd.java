/*
 * Places a banner ad along the top or bottom edge of an activity. A full-screen overlay is
 * inflated once, and a newly created UnifiedBannerView goes into its container on every show.
 * showBanner stores its arguments in fields and posts _showBanner to the UI thread, which reads
 * them there. closeBanner also runs on the UI thread: it empties the container, destroys the view
 * and reports close(true). The three-argument showBanner adds a default listener that reports
 * show(true) on exposure and show(false) when no ad is available. GetInstance and GetInstanceh5
 * keep two separate instances.
 */
package com.dortetix.adtools;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

public class GDTBannerAd {
    /**
     * The current banner view. It is null before the first show and after closeBanner.
     */
    UnifiedBannerView bv;
    /**
     * Set once by init and kept by closeBanner, so later shows reuse the same overlay.
     */
    FrameLayout bannerContainer;
    /**
     * Each instance, including both shared ones, keeps the activity it was made for.
     */
    private Activity activity;

    public GDTBannerAd(Activity mContext) {
        activity = mContext;
    }

    public void setBannerListener(IBannerListener iBannerListener) {
        this.iBannerListener = iBannerListener;
    }

    /**
     * Optional; every use checks it for null first.
     */
    IBannerListener iBannerListener;

    /**
     * The last values given to showBanner, read later on the UI thread by _showBanner.
     */
    String mAppId;
    String m_posId;
    int m_position;

    private static volatile GDTBannerAd instance = null;
    private static volatile GDTBannerAd instanceh5 = null;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Creates the shared instance on first use, or again when getActivity() is null or destroyed.
     */
    public static GDTBannerAd GetInstance(Activity context) {
        if (null == instance) {
            instance = new GDTBannerAd(context);
        } else if (instance.getActivity() == null || instance.getActivity().isDestroyed()) {
            instance = null;
            instance = new GDTBannerAd(context);
        }
        return instance;
    }

    /**
     * Same rule as GetInstance, applied to the instanceh5 slot.
     */
    public static GDTBannerAd GetInstanceh5(Activity context) {
        if (null == instanceh5) {
            instanceh5 = new GDTBannerAd(context);
        } else if (instanceh5.getActivity() == null || instanceh5.getActivity().isDestroyed()) {
            instanceh5 = null;
            instanceh5 = new GDTBannerAd(context);
        }
        return instanceh5;
    }
    /**
     * Makes init inflate and add the overlay only once per instance.
     */
    boolean mInitOk=false;

    UnifiedBannerADListener m_listener;

    public void showBanner(int pos, String AppId, String posId) {
        // Supplies a listener that shows the error code and message in a toast and turns exposure
        // and no-ad events into IBannerListener.show calls.
        showBanner(pos, AppId, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                String s = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                TToast.show(activity, s);
                if (iBannerListener != null)
                    iBannerListener.show(false);
            }

            @Override
            public void onADReceive() {
                Log.i("Unity","onADReceive");
            }

            @Override
            public void onADExposure() {
                Log.i("Unity","onADExposure");
                if (iBannerListener != null)
                    iBannerListener.show(true);
            }

            @Override
            public void onADClosed() {
                Log.i("Unity","onADClosed");
            }

            @Override
            public void onADClicked() {
                // Logs the clickUrl entry from the view's extras, or an empty string when there
                // are none.
                Log.i("Unity", "onADClicked : " + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Log.i("Unity","onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Log.i("Unity","onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Log.i("Unity","onADCloseOverlay");
            }
        });
    }

    public void showBanner(int pos, String AppId, String posId, UnifiedBannerADListener listener) {
        m_position = pos;  // 0:顶部  其他:底部
        // These fields are written on the caller's thread and read when the runnable runs. If
        // showBanner is called twice before the first runnable runs, both runs use the later
        // values.
        mAppId = AppId;
        m_posId = posId;
        m_listener = listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _showBanner();
            }
        });
    }

    void init()
    {
        if (!mInitOk)
        {
            // The inflated layout is added with MATCH_PARENT as extra content, on top of the
            // activity's own layout.
            View bannerView = LayoutInflater.from(activity.getBaseContext()).inflate(Utils.GetlayoutIdentifier(activity,"ad_gdtbanner_view"), null, false);
            bannerContainer = bannerView.findViewById(Utils.GetidIdentifier(activity,"lsbannerContainer"));
            activity.addContentView(bannerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mInitOk = true;
        }
    }

    void _showBanner() {
        // Must run on the UI thread. It builds a new banner view on every call, and when one
        // already exists it first takes that view out and destroys it.
        init();
        if (bv == null) {
            bv = new UnifiedBannerView(activity, mAppId, m_posId, m_listener);
        }
        else {
            bannerContainer.removeView(bv);
            bv.destroy();
            // 已销毁的广告不能再加载，重新创建
            bv = new UnifiedBannerView(activity, mAppId, m_posId, m_listener);
        }
        DisplayMetrics dm = Utils.GetScreenSize(activity);
        // The banner spans the screen width with a height of width / 6.4. For example, 1080 pixels
        // gives 168.75, rounded to 169.
        RelativeLayout.LayoutParams bannerlp = new RelativeLayout.LayoutParams(dm.widthPixels, Math.round(dm.widthPixels / 6.4f));
        // Position 0 pins the banner to the top, moved down by Utils.getOffsetY. Any other value
        // pins it to the bottom.
        if (m_position == 0) {
            bannerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bannerlp.topMargin = Utils.getOffsetY(activity);
        } else
            bannerlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The size and alignment apply to the container, which the banner view then fills.
        bannerContainer.setLayoutParams(bannerlp);
        bannerContainer.addView(bv);
        bv.loadAD();
        Log.i("Unity","loadAD end");
    }
    public void closeBanner() {
        // close(true) is reported even when no banner was showing. The container is kept for the
        // next show.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 关闭广告显示
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
                // 销毁广告
                if (bv != null) {
                    bv.destroy();
                    bv = null;
                }
                if (iBannerListener != null) {
                    iBannerListener.close(true);
                }
            }
        });
    }
}
