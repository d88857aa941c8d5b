/*
 * Callback pair reporting whether a banner was shown and whether it closed.
 */
package com.dortetix.adtools;

public interface IBannerListener {
    public void show(boolean issuc);
    public void close(boolean issuc);
}
