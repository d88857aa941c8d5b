package com.dortetix.adtools;

/**
 * Banner ad show and close notifications.
 */
public interface IBannerListener {
    public void show(boolean press);
    public void close(boolean press);
}
