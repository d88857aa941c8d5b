/*
 * Loads native express ads from TTAdNative per code id, keeps the latest ad for each id in
 * expressList, and renders it into a full-screen overlay on request. loadExpressAd fetches an ad
 * and marks its entry IsLoaded. showExpressAd inflates the overlay once, binds the listeners and
 * starts the render. The end of the render sets IsReady, which callers poll through GetIsReady
 * before calling PlayExpress to size the container with RenderView. closeBanner clears the
 * container and immediately requests the next ad for the same code id.
 */
package com.dortetix.adtools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.List;

public class CSJNativeExpressAd {
    /**
     * Bound at construction. GetInstance swaps the instance once this activity is null or
     * destroyed.
     */
    Activity activity;

    public CSJNativeExpressAd(Activity mContext) {
        activity = mContext;
    }

    private static volatile CSJNativeExpressAd instance;

    /**
     * The permission request runs only when a stale instance with a null or destroyed activity is
     * replaced, not on first creation.
     */
    public static CSJNativeExpressAd GetInstance(Activity mContext) {
        if (instance == null) {
            instance = new CSJNativeExpressAd(mContext);
        } else {
            if (instance.getActivity() == null || instance.getActivity().isDestroyed()) {
                instance = null;
                instance = new CSJNativeExpressAd(mContext);
                TTAdSdk.getAdManager().requestPermissionIfNecessary(mContext);
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Created lazily by createAdNative; the context from the first call is kept.
     */
    TTAdNative ttadNative;
    /**
     * Null until init runs. RenderView and the render-success callback dereference it without a
     * check, so showExpressAd must have run init before PlayExpress is called.
     */
    private FrameLayout mExpressContainer;

    private TTAdNative createAdNative(Context mContext) {
        if (ttadNative == null) {
            ttadNative = TTAdSdk.getAdManager().createAdNative(mContext);
        }
        return ttadNative;
    }
    /**
     * Ensures the overlay is inflated and added to the activity only once per instance.
     */
    boolean mInitOk = false;

    void init() {
        if (!mInitOk) {
            View bannerView = LayoutInflater.from(activity.getBaseContext()).inflate(
                    Utils.GetlayoutIdentifier(activity, "ad_csj_native_express"), null, false);
            mExpressContainer = (FrameLayout) bannerView.findViewById(Utils.GetidIdentifier(activity, "express_container"));
            activity.addContentView(bannerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mInitOk = true;
        }
    }

    Button lsiv_banner_icon;

    /**
     * Draws the rounded orange button behind the label. For example, on a 1080x1920 screen: ro =
     * 54, height = 96, width = 648, padding 55, bottom margin (int)(1920 * 0.12) = 230, and all
     * corner radii 54.
     */
    private void initGoto() {
        DisplayMetrics dm = Utils.GetScreenSize(activity);
        mImageView = new ImageView(activity);
        int ro = dm.widthPixels / 20;
        int height = dm.heightPixels / 20;
        mImageView.setPadding(ro + 1, ro + 1, ro + 1, ro + 1);
        float[] outerRadian = new float[]{ro, ro, ro, ro, ro, ro, ro, ro};
        RectF insetDistance = new RectF(0f, 0f, 0f, 0f);
        float[] insideRadian = new float[]{ro, ro, ro, ro, ro, ro, ro, ro};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadian, insetDistance, insideRadian);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(Color.argb(255, 234, 103, 31));
        mImageView.setBackground(drawable);
        FrameLayout.LayoutParams lplayout = new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.6), height);
        lplayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        int bottom = (int) (dm.heightPixels * 0.12);
        lplayout.bottomMargin = bottom;
        mExpressContainer.addView(mImageView, lplayout);
        initTitle(height, bottom);
    }

    private TextView mTitle;

    /**
     * The label sits a quarter of the button's height above the button's bottom edge; with the
     * numbers above, that is 230 + 96 / 4 = 254. It is added after the image view, so the
     * FrameLayout draws it on top.
     */
    private void initTitle(int height, int bottom) {
        mTitle = new TextView(activity);
        mTitle.setText("查看详情");
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(14);
        int margin = bottom + height / 4;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lp.bottomMargin = margin;
        mExpressContainer.addView(mTitle, lp);
    }

    int m_position;
    float m_width;
    float m_heigh;

    /**
     * Stores the requested position and size, then issues the request on the UI thread.
     */
    public void loadExpressAd(final String codeId, int position, float width, float heigh) {
        m_position = position;
        m_width = width;
        m_heigh = heigh;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                _loadExpressAd(codeId);
            }
        });
    }

    /**
     * 60% of the screen height, truncated; for example, 1920 becomes 1152.
     */
    int getAdHeight(int screenHeight) {
        return (int) (screenHeight * 0.6);
    }

    /**
     * Created on the first successful load. It holds one entry per code id, and each new load
     * replaces that entry's ad.
     */
    HashMap<String, ExpressData> expressList;

    void _loadExpressAd(final String m_codeId) {
        // The template view asks for the full screen width and getAdHeight of the screen height.
        DisplayMetrics dm = Utils.GetScreenSize(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(m_codeId).setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size
                .setExpressViewAcceptedSize(dm.widthPixels, getAdHeight(dm.heightPixels))
                .setImageAcceptedSize(640, 320)
                .build();
        ttadNative = createAdNative(activity);
        ttadNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clears the displayed views but leaves expressList untouched, so the entry's
                // flags keep their previous values.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result changes no state and sends no notice.
                if (list == null || list.size() == 0) {
                    return;
                }

                TTNativeExpressAd mTTAd = list.get(0);
                if (expressList == null) {
                    expressList = new HashMap<String, ExpressData>();
                }
                ExpressData data = null;
                // Reuses the existing entry so that flags and the stored ad stay keyed to one
                // object per code id.
                if (expressList.containsKey(m_codeId)) {
                    data = expressList.get(m_codeId);
                } else {
                    data = new ExpressData();
                    expressList.put(m_codeId, data);
                }
                data.IsLoaded = true;
                data.mTTAd = mTTAd;
            }
        });
    }

    /**
     * Returns false when nothing has ever loaded or the code id has no entry.
     */
    public boolean GetIsReady(String codeid) {
        if (expressList != null && expressList.containsKey(codeid)) {
            return expressList.get(codeid).IsReady;
        }
        return false;
    }

    /**
     * Hands off to RenderView on the UI thread; the code id argument plays no part.
     */
    public void PlayExpress(final String codeid) {
        Log.i("Unity", "PlayExpress");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                RenderView();
            }
        });
    }

    /**
     * Does nothing for an unknown code id. expressList is non-null here because a render can only
     * start after a successful load has created it.
     */
    void SetIsReady(String codeid) {
        if (expressList.containsKey(codeid)) {
            ExpressData data = expressList.get(codeid);
            data.IsReady = true;
        }
    }

    /**
     * Requires an existing entry for the code id, since it is dereferenced directly. Clearing both
     * flags makes GetIsReady and showExpressAd report false until the new ad arrives.
     */
    void loadNextExpress(String codeid) {
        ExpressData data = expressList.get(codeid);
        data.IsLoaded = false;
        data.IsReady = false;
        _loadExpressAd(codeid);
    }

    /**
     * Returns true once the render is queued, not when it finishes; completion shows up later
     * through IsReady.
     */
    public boolean showExpressAd(final String codeid) {
        if (expressList != null && expressList.containsKey(codeid) && expressList.get(codeid).IsLoaded) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    init();
                    ExpressData data = expressList.get(codeid);
                    bindAdListener(codeid, data.mTTAd);
                    startTime = System.currentTimeMillis();
                    data.mTTAd.render();
                }
            });
            return true;
        }
        return false;
    }

    private long startTime = 0;

    /**
     * Rebinds the listeners on every show, so the code id captured here is the one SetIsReady
     * marks.
     */
    private void bindAdListener(final String codeid, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render also sets IsReady, so GetIsReady alone cannot tell a failure
                // from a success.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                SetIsReady(codeid);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                mExpressContainer.removeAllViews();
                DisplayMetrics dm = Utils.GetScreenSize(activity);
                // The container is only 1 px tall at the bottom until RenderView enlarges it to
                // getAdHeight.
                RelativeLayout.LayoutParams bannerlp = new RelativeLayout.LayoutParams(dm.widthPixels, 1);
                bannerlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mExpressContainer.setLayoutParams(bannerlp);
                openBannerView();
                mExpressContainer.addView(view);
                // Called after addView, so the button and label are drawn above the ad view.
                initGoto();
                SetIsReady(codeid);
            }
        });
        if (ad.getInteractionType() == 4) {//下载
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }
            });
        }
    }
    private boolean mHasShowDownloadActive = false;
    private ImageView mImageView;

    /**
     * INVISIBLE rather than GONE, so the container keeps its layout space.
     */
    void removeBannerView() {
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the container INVISIBLE and then VISIBLE again through openBannerView, and asks for a
     * redraw so the new size takes effect.
     */
    public void RenderView() {
        Log.i("Unity", "RenderView");
        DisplayMetrics dm = Utils.GetScreenSize(activity);
        RelativeLayout.LayoutParams bannerlp = new RelativeLayout.LayoutParams(dm.widthPixels, getAdHeight(dm.heightPixels));
        bannerlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mExpressContainer.setLayoutParams(bannerlp);
        mExpressContainer.setVisibility(View.INVISIBLE);
        openBannerView();
        mExpressContainer.postInvalidate();
    }

    public void openBannerView() {
        if (mExpressContainer != null) {
            mExpressContainer.setBackgroundColor(Color.TRANSPARENT);
            mExpressContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires the code id to have an entry in expressList, because loadNextExpress dereferences
     * it.
     */
    public void closeBanner(final String codeid) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                removeBannerView();
                loadNextExpress(codeid);
            }
        });
    }

    /**
     * IsLoaded is set when an ad arrives and IsReady when a render ends; loadNextExpress clears
     * both.
     */
    class ExpressData {
        public boolean IsLoaded = false;
        public String adid;
        public Boolean IsReady = false;
        public TTNativeExpressAd mTTAd;
    }
}
