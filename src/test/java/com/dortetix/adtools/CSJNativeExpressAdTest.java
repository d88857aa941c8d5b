/*
 * Walks CSJNativeExpressAd through Unity's calls on MainActivity, idling the main looper between
 * steps so the ad's queued callbacks run. Readiness and show results are checked before and after
 * each idle, because they change only once the looper has run.
 */
package com.dortetix.adtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dortetix.AppHost;
import com.dortetix.appview.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The CSJ template ad as Unity drives it on its activity. */
@RunWith(RobolectricTestRunner.class)
public class CSJNativeExpressAdTest {
    @Before
    public void reset() throws Exception {
        AppHost.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * xxhdpi turns 360dp x 640dp into the 1080 x 1920 px screen the size check uses.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void unityLoadsShowsPlaysAndClosesTheTemplateAd() {
        MainActivity unity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CSJNativeExpressAd ad = CSJNativeExpressAd.GetInstance(unity);
        // Before the looper runs, the load has not completed, so show fails; after one idle it
        // succeeds, yet the ad is reported ready only after a second idle.
        ad.loadExpressAd("945100", 0, 0, 0);
        assertFalse(ad.showExpressAd("945100"));
        idle();
        assertTrue(ad.showExpressAd("945100"));
        assertFalse(ad.GetIsReady("945100"));
        idle();
        assertTrue(ad.GetIsReady("945100"));

        // PlayExpress puts the ad into express_container at the bottom of the screen.
        ad.PlayExpress("945100");
        ViewGroup container = unity.findViewById(Utils.GetidIdentifier(unity, "express_container"));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // 1080x1920: the full width by 60% of 1920
        assertEquals(List.of(1080, 1152, RelativeLayout.TRUE),
                List.of(lp.width, lp.height, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildCount() > 0);

        // Closing hides and empties the container and readiness drops until another idle, while
        // showExpressAd still accepts the same code id and the ad becomes ready again.
        ad.closeBanner("945100");
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        idle();
        assertFalse(ad.GetIsReady("945100"));
        assertTrue(ad.showExpressAd("945100"));
        idle();
        assertTrue(ad.GetIsReady("945100"));
    }
}
