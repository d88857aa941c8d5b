/*
 * Checks that the ad singletons keep two separate slots, one filled from Unity's activity and one
 * from H5 game screens. Each getter in the lists returns the activity the singleton holds.
 */
package com.dortetix.adtools;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.dortetix.AppHost;
import com.dortetix.appview.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.Function;

/** The shared ad objects of Unity's activity and of the H5 games when a game screen is recreated. */
@RunWith(RobolectricTestRunner.class)
public class AdInstancesTest {
    /**
     * Each entry asks a singleton for its app-side instance with the given activity and returns
     * the activity that instance holds.
     */
    static final List<Function<Activity, Activity>> APP_SLOTS = List.of(a -> CSJBannerAd.GetInstance(a).getActivity(),
            a -> GDTBannerAd.GetInstance(a).getActivity(), a -> CSJRewardVideoAd.GetInstance(a).GetTheContext(),
            a -> GDTRewardVideoAd.GetInstance(a).GetTheContext(), a -> CSJNativeExpressAd.GetInstance(a).getActivity());
    static final List<Function<Activity, Activity>> H5_SLOTS = List.of(a -> CSJBannerAd.GetInstanceh5(a).getActivity(),
            a -> GDTBannerAd.GetInstanceh5(a).getActivity(), a -> CSJRewardVideoAd.GetInstanceH5(a).GetTheContext(),
            a -> GDTRewardVideoAd.GetInstanceH5(a).GetTheContext());

    @Test
    public void eachKeepsItsLiveActivityAndMovesOnFromADestroyedOne() throws Exception {
        AppHost.reset();
        Activity unity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        APP_SLOTS.forEach(slot -> slot.apply(unity));
        H5_SLOTS.forEach(slot -> slot.apply(game.get()));
        // Destroying the first game screen leaves the H5 instances holding a dead activity; the
        // next H5 call with a new activity must hand over the new one, while the app-side
        // instances stay with Unity's.
        game.pause().stop().destroy();
        Activity nextGame = Robolectric.buildActivity(MainActivity.class).setup().get();
        H5_SLOTS.forEach(slot -> assertSame(nextGame, slot.apply(nextGame)));
        APP_SLOTS.forEach(slot -> assertSame(unity, slot.apply(unity)));
    }
}
