/*
 * Loads and shows the CSJ and GDT rewarded videos on MainActivity and records every listener call
 * Unity would receive. The same proxy listener serves both networks, so both must report the same
 * event sequence. ShowRewardVideoAd returns 0 on success, and its other codes differ by network,
 * as showReturnCodes pins down.
 */
package com.dortetix.adtools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortetix.AppHost;
import com.dortetix.appview.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rewarded videos as Unity drives them on its activity. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    MainActivity unity;
    final List<String> heard = new ArrayList<>();
    /** Unity's listener: notes each event it hears (the reward with its arguments). */
    final IDortetixRewardVideoAdListener listener = (IDortetixRewardVideoAdListener) Proxy.newProxyInstance(
            IDortetixRewardVideoAdListener.class.getClassLoader(), new Class<?>[]{IDortetixRewardVideoAdListener.class},
            (proxy, method, args) -> {
                // Only onRewardVerify keeps its arguments, e.g. onRewardVerify[true, 100, 元宝]; for
                // the other events the name alone is enough to check order.
                heard.add(method.getName().equals("onRewardVerify") ? method.getName() + Arrays.toString(args) : method.getName());
                // Null fits the listener's void methods; a method returning a primitive would fail
                // when called on this proxy.
                return null;
            });

    @Before
    public void openUnity() throws Exception {
        AppHost.reset();
        unity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothVideosLoadShowAndRelayTheirEvents() {
        List<String> played = List.of("onRewardVideoAdLoad", "onRewardVideoCached", "onAdShow", "onVideoComplete",
                "onRewardVerify[true, 100, 元宝]", "onAdClose");
        CSJRewardVideoAd csj = CSJRewardVideoAd.GetInstance(unity);
        csj.LoadRewardVideoAd("945200", 1, listener);
        idle();
        assertEquals(0, csj.ShowRewardVideoAd());
        idle();
        assertEquals(played, heard);

        // Clears the CSJ events so the GDT run is compared against the same list from an empty
        // start.
        heard.clear();
        GDTRewardVideoAd gdt = GDTRewardVideoAd.GetInstance(unity);
        gdt.LoadRewardVideoAd("gdt_app", "706200", listener);
        idle();
        assertEquals(0, gdt.ShowRewardVideoAd());
        idle();
        assertEquals(played, heard);
    }

    @Test
    public void showReturnCodes() {
        CSJRewardVideoAd csj = CSJRewardVideoAd.GetInstance(unity);
        // CSJ answers 1 both when nothing is loaded and when the loaded ad was already shown.
        assertEquals("CSJ, nothing loaded", 1, csj.ShowRewardVideoAd());
        csj.LoadRewardVideoAd("945201", 1, listener);
        idle();
        assertEquals(0, csj.ShowRewardVideoAd());
        assertEquals("CSJ, shown already", 1, csj.ShowRewardVideoAd());

        GDTRewardVideoAd gdt = GDTRewardVideoAd.GetInstance(unity);
        // GDT tells the cases apart: 3 with nothing loaded, 2 once shown, 1 when the loaded ad has
        // expired.
        assertEquals("GDT, nothing loaded", 3, gdt.ShowRewardVideoAd());
        gdt.LoadRewardVideoAd("gdt_app", "706201", listener);
        idle();
        assertEquals(0, gdt.ShowRewardVideoAd());
        assertEquals("GDT, shown already", 2, gdt.ShowRewardVideoAd());
        gdt.LoadRewardVideoAd("gdt_app", "706202", listener);
        idle();
        // Moves the system clock a day past the load so the ad counts as expired.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        assertEquals("GDT, expired", 1, gdt.ShowRewardVideoAd());
    }
}
