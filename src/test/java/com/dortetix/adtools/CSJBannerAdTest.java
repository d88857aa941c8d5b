/*
 * Drives CSJBannerAd and GDTBannerAd on a freshly built LSH5AppActivity and reads the results back
 * from its views by resource name. A recording listener turns each banner callback into a string,
 * so the tests can check the order of show and close reports. The geometry test rebuilds the
 * overlay under different screen qualifiers and compares each banner's layout params.
 */
package com.dortetix.adtools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TypedNativeAd;
import com.dortetix.AppHost;
import com.dortetix.tools.JumpH5Tools;
import com.dortetix.view.LSH5AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The CSJ native banner over the web overlay, and the banner geometry rule. */
@RunWith(RobolectricTestRunner.class)
public class CSJBannerAdTest {
    LSH5AppActivity activity;
    final List<String> heard = new ArrayList<>();
    /**
     * Records callbacks in the order they arrive, e.g. "show true"; the tests wait on the size of
     * heard.
     */
    final IBannerListener listener = new IBannerListener() {
        @Override
        public void show(boolean ok) {
            heard.add("show " + ok);
        }

        @Override
        public void close(boolean ok) {
            heard.add("close " + ok);
        }
    };

    @Before
    public void openOverlay() throws Exception {
        AppHost.reset();
        // Marks X5 as ready directly, the state LSX5Aplication's onViewInitFinished callback sets,
        // before the overlay is built.
        JumpH5Tools.GetCurInstance().IsX5InitOk = true;
        activity = Robolectric.buildActivity(LSH5AppActivity.class).setup().get();
    }

    View view(String id) {
        return activity.findViewById(Utils.GetidIdentifier(activity, id));
    }

    String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void bannerShowsTheAdsTextsHidesOnDislikeAndReportsClose() throws Exception {
        CSJBannerAd ad = CSJBannerAd.GetInstance(activity);
        ad.setBannerListener(listener);
        ad.showBanner(1, "945001");
        AppHost.idleUntil(() -> heard.size() == 1, 5000);
        View banner = view("lsrl_tt_bannerContainer");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("ad 945001", text("tv_ttbanner_ad_title"));
        assertEquals("description of ad 945001", text("tv_ttbanner_ad_desc"));
        assertEquals(View.VISIBLE, view("lslook_ttbanner_btn").getVisibility());
        assertEquals("查看详情", text("lslook_ttbanner_btn"));

        // Closing through the button goes through a dislike dialog; picking its first item hides
        // the banner but, as the final list shows, reports no close to the listener.
        view("btn_ttbanner_close").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(View.GONE, banner.getVisibility());

        ad.showBanner(1, "945002");
        AppHost.idleUntil(() -> heard.size() == 2, 5000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Only closeBanner is expected to report close true.
        ad.closeBanner();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(List.of("show true", "show true", "close true"), heard);
    }

    @Test
    public void actionButtonFollowsTheInteractionType() {
        CSJBannerAd ad = CSJBannerAd.GetInstance(activity);
        // Type 1 hides the action button, types 4 and 5 show it, type 5 changes its label to
        // "立即拨打", and type 2 brings back "查看详情".
        ad.showNativeBannerAd(new TypedNativeAd(1));
        assertEquals(View.GONE, view("lslook_ttbanner_btn").getVisibility());
        ad.showNativeBannerAd(new TypedNativeAd(4));
        assertEquals(View.VISIBLE, view("lslook_ttbanner_btn").getVisibility());
        ad.showNativeBannerAd(new TypedNativeAd(5));
        assertEquals(View.VISIBLE, view("lslook_ttbanner_btn").getVisibility());
        assertEquals("立即拨打", text("lslook_ttbanner_btn"));
        ad.showNativeBannerAd(new TypedNativeAd(2));
        assertEquals("查看详情", text("lslook_ttbanner_btn"));
    }

    /**
     * Both banners are the screen's width by width/6.4; at the top they sit below Utils.getOffsetY:
     * 1080x2400 (ratio 2.22, capped at 2.08) gives round(168.75) = 169 high and 2400 - 2246 = 154;
     * 720x1280 (ratio 1.78, under the 2.05 cap) gives round(112.5) = 113 high and no offset.
     */
    @Test
    public void topBannersAreWidthOver6Point4HighAndSitBelowTheOffset() throws Exception {
        place("w360dp-h800dp-xxhdpi", 1080, 169, 154);
        place("w360dp-h640dp-xhdpi", 720, 113, 0);
    }

    /**
     * Setting qualifiers before openOverlay makes the rebuilt activity use that screen: 360dp x
     * 800dp at xxhdpi (3x) is 1080 x 2400 px, and 360dp x 640dp at xhdpi (2x) is 720 x 1280 px.
     * Position 0 puts both banners at the top, which the ALIGN_PARENT_TOP rule checks.
     */
    void place(String qualifiers, int width, int height, int top) throws Exception {
        RuntimeEnvironment.setQualifiers(qualifiers);
        openOverlay();
        CSJBannerAd.GetInstance(activity).showBanner(0, "945003");
        GDTBannerAd.GetInstance(activity).showBanner(0, "gdt_app", "706003");
        // Drains the main looper so the work the ads posted has run before the params are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (String id : new String[]{"lsrl_tt_bannerContainer", "lsbannerContainer"}) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view(id).getLayoutParams();
            assertEquals(qualifiers + " " + id, List.of(width, height, top, RelativeLayout.TRUE),
                    List.of(lp.width, lp.height, lp.topMargin, lp.getRules()[RelativeLayout.ALIGN_PARENT_TOP]));
        }
    }
}
