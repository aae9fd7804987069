/*
 * Runs fullscreen ads by the item's m string ("video", "banner", "native"/"native_install" or
 * "offerwall"). start records the callback and item and runs the matching load hook; showAd and
 * destroy dispatch the same way. The native types are handled here rather than in a hook. They go
 * through a wrapped AdMostAdapterBase set by withAdapter, whose load result sets isLoaded and
 * adObject. showNative later renders that adapter's view inside NativeInterstitialAd. destroy
 * tears down the type, including the wrapped adapter, and then clears the item and the references.
 */
package app.ads;

import admost.sdk.AdMostViewBinder;
import admost.sdk.base.a_2;
import admost.sdk.base.c_2;
import admost.sdk.base.o_2;
import admost.sdk.base.p_2;
import admost.sdk.housead.NativeInterstitialAd;
import admost.sdk.model.AdMostBannerResponseItem;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;

import app.broadcast.LayoutIds;
import app.broadcast.ResourceIds;

import callbacks.ClickCallback;
import callbacks.FullscreenCallback;
import callbacks.LoadListener;

/**
 * Base class for fullscreen AdMost ads.
 * Loading, showing and destroying dispatch on the response item's type.
 */
public abstract class AdMostFullscreenAd implements AdMostAd {

    /**
     * Response item of the current ad. Null once the ad is destroyed.
     */
    public AdMostBannerResponseItem responseItem;

    public FullscreenCallback callback;

    public WeakReference<Activity> activityRef;

    public boolean isLoaded;
    public boolean isShown;
    public boolean isClosed;

    /**
     * Native adapter for this fullscreen ad.
     */
    public AdMostAdapterBase nativeAdapter;

    public boolean isDestroyed;
    public Object adObject;
    public Object adView;


    /**
     * Leaves responseItem, nativeAdapter and the flags untouched; destroy clears responseItem
     * itself.
     */
    private void clearReferences() {
        callback = null;
        activityRef = null;
        adObject = null;
        adView = null;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public AdMostBannerResponseItem getResponseItem() {
        return responseItem;
    }

    /**
     * "native" and "native_install" share destroyNative. After teardown,
     * c_2.k().i(adItem).k(adItem.p) runs with its exceptions ignored, so a failure there cannot
     * stop the fields from being cleared.
     */
    @Override
    public final void destroy() {
        AdMostBannerResponseItem adItem = responseItem;
        if (adItem == null) {
            clearReferences();
            return;
        }
        try {
            if (adItem.m.equals("video")) {
                destroyVideo();
            } else if (adItem.m.equals("banner")) {
                destroyBanner();
            } else if (adItem.m.equals("native") || adItem.m.equals("native_install")) {
                destroyNative();
            } else if (adItem.m.equals("offerwall")) {
                destroyOfferwall();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            c_2.k().i(adItem).k(adItem.p);
        } catch (Exception e) {
        }
        responseItem = null;
        clearReferences();
    }

    protected void destroyVideo() {
    }

    protected void destroyBanner() {
    }

    /**
     * Destroys the wrapped adapter, which clears its own state, and drops the reference so a
     * second destroy skips it.
     */
    protected final void destroyNative() {
        if (nativeAdapter != null) {
            nativeAdapter.destroy();
            nativeAdapter = null;
        }
    }

    protected void destroyOfferwall() {
    }

    public String getName() {
        return "";
    }

    /**
     * Unlike AdMostAdapterBase.load, the load hooks here return nothing, so no failure is reported
     * at this level. o_2.r().B(1, responseItem) runs after a hook that returns normally, but only
     * when the item's i is non-null. A hook that throws is logged and skips that call.
     */
    public final void start(AdMostBannerResponseItem adItem, WeakReference<Activity> mActivity, FullscreenCallback callback) {
        this.callback = callback;
        responseItem = adItem;
        try {
            if (adItem.m.equals("video")) {
                loadVideo();
            } else if (adItem.m.equals("banner")) {
                loadBanner();
            } else if (adItem.m.equals("native") || adItem.m.equals("native_install")) {
                loadNative();
            } else if (adItem.m.equals("offerwall")) {
                loadOfferwall();
            }
            if (adItem.i != null) {
                o_2.r().B(1, responseItem);
            }
        } catch (Exception e) {
            p_2.h("Request could not be started - FS ..! " + (responseItem != null ? responseItem.i : ""));
            e.printStackTrace();
        }
    }

    protected void loadVideo() {
    }

    protected void loadBanner() {
    }

    /**
     * Without a wrapped adapter, the callback hears completion at once and isLoaded stays false,
     * so showAd will not show a native ad. Otherwise the adapter gets a binder built from the
     * native interstitial layout and the ResourceIds for title, text, call to action, icon, main
     * image, attribution and privacy icon. It then loads with the activity from a_2.u().k().
     */
    protected final void loadNative() {
        if (nativeAdapter == null) {
            callback.onLoadComplete(this);
            return;
        }

        AdMostViewBinder viewBinder = new AdMostViewBinder.Builder(LayoutIds.nativeInterstitial)
                .u(ResourceIds.adTitle)
                .A(ResourceIds.adText)
                .s(ResourceIds.adCallToAction)
                .z(ResourceIds.adIcon)
                .q(ResourceIds.adMainImage)
                .w(ResourceIds.adAttribution)
                .v(true)
                .y(ResourceIds.adPrivacyIcon)
                .r();

        nativeAdapter.setViewBinder(viewBinder);

        // onLoadComplete is called whether or not the adapter loaded; isLoaded tells which.
        nativeAdapter.load(responseItem, new WeakReference<>(a_2.u().k()), new LoadListener() {
            @Override
            public void onLoadFinished(boolean isLoaded, AdMostBannerResponseItem adItem) {
                AdMostFullscreenAd.this.isLoaded = isLoaded;
                // showNative casts adObject and renders it, so adObject is set only after a
                // successful load.
                if (isLoaded) adObject = nativeAdapter;
                callback.onLoadComplete(AdMostFullscreenAd.this);
            }
        });
    }

    protected void loadOfferwall() {
    }


    public AdMostFullscreenAd withResponseItem(AdMostBannerResponseItem adItem) {
        this.responseItem = adItem;
        return this;
    }


    /**
     * Returns this so an ad can be set up in one chained expression before start.
     */
    public AdMostFullscreenAd withAdapter(AdMostAdapterBase adapter) {
        this.nativeAdapter = adapter;
        return this;
    }

    public final void showAd() {
        // responseItem must be non-null, so calling this after destroy throws. isShown is set only
        // for a recognized value, and a native ad is shown only once its adapter has loaded.
        if (responseItem.m.equals("video")) {
            isShown = true;
            showVideo();
        } else if (responseItem.m.equals("banner")) {
            isShown = true;
            showBanner();
        } else if ((responseItem.m.equals("native") || responseItem.m.equals("native_install")) && isLoaded) {
            isShown = true;
            showNative();
        } else if (responseItem.m.equals("offerwall")) {
            isShown = true;
            showOfferwall();
        }
    }

    protected void showVideo() {
    }

    protected void showBanner() {
    }

    protected void showOfferwall() {
    }

    /**
     * Assumes a successful native load: adObject must hold the wrapped adapter, or the casts fail.
     * The view is built with no placeholder and prepared by the wrapped adapter. It is then handed
     * to NativeInterstitialAd.d together with a click callback. FLAG_ACTIVITY_NEW_TASK lets the
     * activity start from a context that is not an activity.
     */
    public final void showNative() {
        View view = ((AdMostAdapterBase) adObject).createView(LayoutInflater.from(a_2.u().k()),
                ((AdMostAdapterBase) adObject).viewBinder,
                new WeakReference<>(a_2.u().k()),
                null);

        nativeAdapter.prepareView(view, ((AdMostAdapterBase) adObject).viewBinder);

        NativeInterstitialAd.d(view, new ClickCallback() {
            @Override
            public void onClick(String event) {
                // destroy clears callback while the interstitial may still be on screen, so a
                // later click must check for null.
                if (callback != null) {
                    callback.onClicked(AdMostFullscreenAd.this);
                }
            }
        });

        Intent intent = new Intent(a_2.u().n(), NativeInterstitialAd.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        a_2.u().n().startActivity(intent);
    }
}
