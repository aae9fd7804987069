package callbacks;

import admost.sdk.model.AdMostBannerResponseItem;

/** The result of an adapter's load. */
public interface LoadListener {
    void onLoadFinished(boolean isLoaded, AdMostBannerResponseItem adItem);
}
