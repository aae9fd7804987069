package callbacks;

import app.ads.AdMostFullscreenAd;

/** Events of a fullscreen AdMost ad, for its owner. */
public interface FullscreenCallback {
    void onLoadComplete(AdMostFullscreenAd ad);

    void onClicked(AdMostFullscreenAd ad);
}
