/*
 * Loads one native banner ad through the TTAdNative SDK and draws it into an overlay layout laid
 * over the activity's content. showBanner stores the position and code id, then requests the ad on
 * the UI thread. The first loaded ad goes to showNativeBannerAd, which inflates the overlay once
 * through init and fills it in setBannerAdData. The listener gets show(false) on an error or an
 * empty result, show(true) once the data is bound, and close(true) from closeBanner. The banner
 * image is fetched separately through a Volley queue that each instance creates for itself.
 */
package com.dortetix.adtools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

public class CSJBannerAd {

    /**
     * Bound at construction. Every UI step posts through it, and GetInstance replaces the instance
     * once this activity is null or destroyed.
     */
    private Activity activity;//调用类的Activity
    /**
     * Created once per instance in the constructor and used only by loadImgByVolley.
     */
    private RequestQueue mQueue;
    /**
     * Optional. Every callback site checks it for null, so if it is never set, results are dropped
     * without notice.
     */
    IBannerListener iBannerListener;

    public void setBannerListener(IBannerListener bannerListener) {
        iBannerListener = bannerListener;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Created on the first _showBanner call and reused for every later load on this instance.
     */
    private TTAdNative ttadNative;

    public CSJBannerAd(Activity mContext) {
        activity = mContext;
        mQueue = Volley.newRequestQueue(mContext);
    }

    /**
     * Kept apart from instanceh5, so each accessor hands out its own object with its own overlay,
     * views and ad state.
     */
    private static volatile CSJBannerAd instance;

    /**
     * A new instance is made only when none exists or the stored one holds a null or destroyed
     * activity. Otherwise the argument is ignored and the instance bound to the earlier activity
     * is returned.
     */
    public static CSJBannerAd GetInstance(Activity mContext) {
        if (instance == null) {
            instance = new CSJBannerAd(mContext);
        } else {
            if (instance.getActivity() == null || instance.getActivity().isDestroyed()) {
                instance = null;
                instance = new CSJBannerAd(mContext);
            }
        }
        return instance;
    }

    private static volatile CSJBannerAd instanceh5;

    /**
     * Same replacement rule as GetInstance, applied to the separate instanceh5 slot.
     */
    public static CSJBannerAd GetInstanceh5(Activity mContext) {
        if (instanceh5 == null) {
            instanceh5 = new CSJBannerAd(mContext);
        } else {
            if (instanceh5.getActivity() == null || instanceh5.getActivity().isDestroyed()) {
                instanceh5 = null;
                instanceh5 = new CSJBannerAd(mContext);
            }
        }
        return instanceh5;
    }

    /**
     * Written by showBanner before the UI post and read only later. A second showBanner call made
     * before the first load finishes changes the position used for the pending ad.
     */
    int m_position;
    String m_codeId;

    /**
     * Position 0 docks the banner to the top with an offset; any other value docks it to the
     * bottom.
     */
    public void showBanner(int position, String CodeId) {
        m_position = position;
        m_codeId = CodeId;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                _showBanner();
            }
        });
    }

    /**
     * Filled by init on the first successful show and null until then, which is why
     * removeBannerView checks the container for null.
     */
    TextView tv_ttbanner_ad_title;
    TextView tv_ttbanner_ad_desc;
    RelativeLayout lsrl_tt_bannerContainer;
    TextView lslook_ttbanner_btn;
    Button btn_ttbanner_close;
    ImageView lsiv_banner_icon;
    LinearLayout tv_source_desc_layout;

    boolean mInitOk = false;

    /**
     * Runs at most once per instance. The overlay is added with MATCH_PARENT on both axes
     * over the whole content, and the banner is positioned inside it later by setBannerAdData.
     */
    void init() {
        if (!mInitOk) {
            View bannerView = LayoutInflater.from(activity.getBaseContext()).inflate(
                    Utils.GetlayoutIdentifier(activity, "ad_ttbanner_view"), null, false);
            this.lsrl_tt_bannerContainer = (RelativeLayout) bannerView.findViewById(Utils.GetidIdentifier(activity, "lsrl_tt_bannerContainer"));
            this.lslook_ttbanner_btn = (TextView) bannerView.findViewById(Utils.GetidIdentifier(activity, "lslook_ttbanner_btn"));
            this.btn_ttbanner_close = (Button) bannerView.findViewById(Utils.GetidIdentifier(activity, "btn_ttbanner_close"));
            this.tv_ttbanner_ad_title = (TextView) bannerView.findViewById(Utils.GetidIdentifier(activity, "tv_ttbanner_ad_title"));
            this.tv_ttbanner_ad_desc = (TextView) bannerView.findViewById(Utils.GetidIdentifier(activity, "tv_ttbanner_ad_desc"));
            this.lsiv_banner_icon = (ImageView) bannerView.findViewById(Utils.GetidIdentifier(activity, "lsiv_banner_icon"));
            this.tv_source_desc_layout = (LinearLayout) bannerView.findViewById(Utils.GetidIdentifier(activity, "tv_source_desc_layout"));
            activity.addContentView(bannerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mInitOk = true;
        }
    }

    /**
     * Caches the result in ttadNative, so the context passed on the first call is kept and later
     * arguments are ignored.
     */
    private TTAdNative createAdNative(Context mContext) {
        if (ttadNative == null) {
            ttadNative = TTAdSdk.getAdManager().createAdNative(mContext);
        }
        return ttadNative;
    }

    TTNativeAd nativeAd;

    /**
     * Requests exactly one native ad of type 1, with an accepted image size of 640x90, for the
     * code id stored by showBanner.
     */
    void _showBanner() {
        // native ad type 1: banner
        AdSlot adSlot = new AdSlot.Builder().setCodeId(m_codeId).setSupportDeepLink(true).setImageAcceptedSize(640, 90)
                .setNativeAdType(1).setAdCount(1).build();
        ttadNative = createAdNative(activity);
        ttadNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("Unity", message + "_" + code);
                if (iBannerListener != null) {
                    iBannerListener.show(false);
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // An empty list is reported as a failure, the same way onError is.
                if (ads.size() == 0) {
                    if (iBannerListener != null) {
                        iBannerListener.show(false);
                    }
                    return;
                }
                Log.i("Unity", "bannerAdLoaded 加载成功！！");
                showNativeBannerAd(ads.get(0));
            }
        });
    }

    /**
     * A null ad is ignored without telling the listener. The ad is stored before the UI post
     * because setBannerAdData reads it from the field.
     */
    public void showNativeBannerAd(TTNativeAd mTTAd) {
        if (mTTAd != null) {
            nativeAd = mTTAd;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // init must come first, because setBannerAdData dereferences the view fields
                    // that init assigns.
                    init();
                    setBannerAdData();
                    if (iBannerListener != null) {
                        iBannerListener.show(true);
                    }
                }
            });
        }
    }

    /**
     * Sizes the container to the full screen width with a 6.4:1 ratio. For example, 1080 px wide
     * gives round(1080 / 6.4) = round(168.75) = 169 px tall.
     */
    private void setBannerAdData() {
        lsrl_tt_bannerContainer.setVisibility(View.VISIBLE);
        DisplayMetrics dm = Utils.GetScreenSize(activity);
        RelativeLayout.LayoutParams bannerlp = new RelativeLayout.LayoutParams(dm.widthPixels, Math.round(dm.widthPixels / 6.4f));
        if (m_position == 0) {
            bannerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Only the top position gets the Utils.getOffsetY margin; the bottom position gets no
            // margin.
            bannerlp.topMargin = Utils.getOffsetY(activity);
        } else {
            bannerlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        lsrl_tt_bannerContainer.setLayoutParams(bannerlp);
        tv_ttbanner_ad_title.setText(nativeAd.getTitle());
        tv_ttbanner_ad_desc.setText(nativeAd.getDescription());

        TextView mCreativeButton = lslook_ttbanner_btn;
        // Choosing a dislike reason hides the banner but, unlike closeBanner, sends the listener
        // no close callback.
        bindDislikeAction(nativeAd, btn_ttbanner_close, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelected(int position, String value) {
                removeBannerView();
            }
        });
        // The image is requested only when the list is non-empty and its first entry is valid.
        // Otherwise the icon view keeps whatever bitmap it already held.
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                loadImgByVolley(image.getImageUrl(), lsiv_banner_icon, 640, 90);
            }
        }
        // interaction types: 2/3 open details, 4 download, 5 dial
        switch (nativeAd.getInteractionType()) {
            // The download case sets no text, so the button keeps the text it had from the layout
            // or from an earlier ad.
            case 4:
                nativeAd.setActivityForDownloadApp(activity);
                mCreativeButton.setVisibility(View.VISIBLE);
                nativeAd.setDownloadListener(new MyDownloadListener(mCreativeButton));
                break;
            case 5:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            case 2:
            case 3:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("查看详情");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
        }
        // The source-description layout acts as the normal click area, the action button as the
        // creative area, and the close button is passed as the dislike view.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(tv_source_desc_layout);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mCreativeButton);
        nativeAd.registerViewForInteraction(lsrl_tt_bannerContainer, clickViewList, creativeViewList, btn_ttbanner_close, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });
    }

    /**
     * maxWidth and maxHeight cap the decoded bitmap size. The view is then resized so its height
     * equals the banner height and its width keeps the bitmap's aspect ratio. For example, on a
     * 1080 px screen with a 640x90 bitmap: height 169, width (640 / 90) * 169 ≈ 1201.
     */
    public void loadImgByVolley(String imgUrl, final ImageView imageView, int maxWidth, int maxHeight) {

        ImageRequest imgRequest = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(final Bitmap bitmap) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Point screenSize = new Point();//屏幕尺寸
                        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
                        float height = Math.round(screenSize.x / 6.4f);

                        // The cast requires the image view's parent to be a RelativeLayout; any
                        // other layout params type throws a ClassCastException.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        lp.width = (int) ((1f * bitmap.getWidth() / bitmap.getHeight()) * height);
                        lp.height = (int) height;
                        imageView.setLayoutParams(lp);
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }, maxWidth, maxHeight, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            // Load errors are swallowed and the image view is left unchanged.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        mQueue.add(imgRequest);
    }

    /**
     * The click listener is set even when the SDK returns no dialog; in that case a click does
     * nothing.
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView, final TTAdDislike.DislikeInteractionCallback callback) {
        final TTAdDislike ttAdDislike = ad.getDislikeDialog(activity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(callback);
        }
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttAdDislike != null) ttAdDislike.showDislikeDialog();
            }
        });
    }

    /**
     * Only hides the container. The overlay stays inflated, and mInitOk stays true, so the next
     * show reuses it.
     */
    void removeBannerView() {
        if (lsrl_tt_bannerContainer != null) {
            lsrl_tt_bannerContainer.setVisibility(View.GONE);
        }
        if (nativeAd != null) {
            nativeAd = null;
        }
    }

    /**
     * Always reports close(true), even when no banner is currently shown.
     */
    public void closeBanner() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                removeBannerView();
                if (iBannerListener != null) {
                    iBannerListener.close(true);
                }
            }
        });
    }

    /**
     * Holds the action button, but every callback body is empty, so download progress never
     * changes the button.
     */
    class MyDownloadListener implements TTAppDownloadListener {

        TextView mDownloadButton;

        public MyDownloadListener(TextView button) {
            mDownloadButton = button;
        }

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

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
    }

}
