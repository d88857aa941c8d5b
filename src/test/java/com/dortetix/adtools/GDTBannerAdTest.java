/*
 * Checks GDTBannerAd on a freshly built LSH5AppActivity, reading its container from the layout by
 * resource name. Each test records the banner listener's callbacks as strings and waits on their
 * count, since the reports come only once the main looper has run.
 */
package com.dortetix.adtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dortetix.AppHost;
import com.dortetix.tools.JumpH5Tools;
import com.dortetix.view.LSH5AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The GDT banner over the web overlay. */
@RunWith(RobolectricTestRunner.class)
public class GDTBannerAdTest {
    LSH5AppActivity activity;
    GDTBannerAd ad;
    final List<String> heard = new ArrayList<>();

    @Before
    public void openOverlay() throws Exception {
        AppHost.reset();
        JumpH5Tools.GetCurInstance().IsX5InitOk = true;
        activity = Robolectric.buildActivity(LSH5AppActivity.class).setup().get();
        ad = GDTBannerAd.GetInstance(activity);
        ad.setBannerListener(new IBannerListener() {
            @Override
            public void show(boolean ok) {
                heard.add("show " + ok);
            }

            @Override
            public void close(boolean ok) {
                heard.add("close " + ok);
            }
        });
    }

    ViewGroup container() {
        return activity.findViewById(Utils.GetidIdentifier(activity, "lsbannerContainer"));
    }

    @Test
    public void exposureReportsShowAndCloseEmptiesTheContainer() throws Exception {
        ad.showBanner(1, "gdt_app", "706001");
        AppHost.idleUntil(() -> heard.size() == 1, 5000);
        assertEquals(1, container().getChildCount());
        // A second show replaces the banner instead of adding one, so the container still holds a
        // single child.
        ad.showBanner(1, "gdt_app", "706002");
        AppHost.idleUntil(() -> heard.size() == 2, 5000);
        assertEquals(1, container().getChildCount());
        // closeBanner empties the container at once, with no idling, and reports close true.
        ad.closeBanner();
        assertEquals(0, container().getChildCount());
        assertEquals(List.of("show true", "show true", "close true"), heard);
    }

    @Test
    public void noAdForAnEmptyPositionIdReportsShowFalse() throws Exception {
        // An empty position id yields show false and a toast whose text starts with the no-ad
        // prefix; the error code after it is not compared.
        ad.showBanner(0, "gdt_app", "");
        AppHost.idleUntil(() -> heard.size() == 1, 5000);
        assertEquals(List.of("show false"), heard);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("onNoAD, error code: "));
    }
}
