package app.ads;

import admost.sdk.model.AdMostBannerResponseItem;

/** An AdMost ad (adapter or fullscreen) of one response item. */
public interface AdMostAd {
    boolean isAvailable();

    AdMostBannerResponseItem getResponseItem();

    void destroy();
}
