/*
 * Single callback through which a splash ad returns control to its host activity.
 */
package com.dortetix.adtools;

public interface ISplashAd {
    public void goToMainActivity();
}
