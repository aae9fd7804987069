/*
 * Holds one ad response item and sends load, view creation, show, present and destroy calls to
 * hook methods chosen by the item's m string ("banner", "native" or "native_install"). Subclasses
 * override only the hooks they support. The default hooks do nothing, return null, or return
 * false, so an unsupported type reports a failed load. load or withResponseItem must set
 * responseItem before createView, showAd or presentAd can reach a hook. destroy runs the matching
 * teardown hook and then clears every reference, so later dispatch calls find no item and do
 * nothing.
 */
package app.ads;

import admost.sdk.AdMostViewBinder;
import admost.sdk.base.o_2;
import admost.sdk.base.p_2;
import admost.sdk.model.AdMostBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import callbacks.AdapterEventListener;
import callbacks.LoadListener;

/**
 * Base class for AdMost banner and native ad adapters.
 * Loading, view creation, showing and destroying dispatch on the response item's type.
 */
public abstract class AdMostAdapterBase implements AdMostAd {

    /**
     * Response item of the current ad. Null once the adapter is destroyed.
     */
    public AdMostBannerResponseItem responseItem;

    public AdapterEventListener eventListener;

    /**
     * ViewBinder for native ad views.
     */
    public AdMostViewBinder viewBinder;

    public Object adView;

    /**
     * Listener passed to {@link #load}.
     */
    public LoadListener listener;

    public long timestamp;

    public boolean isShown = false;
    public boolean isClicked = false;
    public boolean isImpressed = false;
    public boolean isRewarded = false;
    private boolean isDestroyed = false;
    public Object adObject;


    /**
     * Drops every reference the adapter holds, so a destroyed adapter keeps no listener, binder or
     * ad object alive. The boolean flags keep their values.
     */
    private void clearState() {
        adObject = null;
        adView = null;
        responseItem = null;
        listener = null;
        viewBinder = null;
        eventListener = null;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public AdMostBannerResponseItem getResponseItem() {
        return responseItem;
    }

    public void setEventListener(AdapterEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setViewBinder(AdMostViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /**
     * AdMostFullscreenAd.showNative calls this hook with the view from createView before the view
     * is shown. The default leaves the view unchanged.
     */
    public void prepareView(View nativeView, AdMostViewBinder viewBinder) {
    }

    /**
     * Runs the type's teardown hook and then clearState. A hook that throws is logged and the
     * clearing still happens, so the adapter always ends with no response item. An item whose m
     * matches none of the three types skips teardown but is still cleared.
     */
    @Override
    public final void destroy() {
        AdMostBannerResponseItem adItem = responseItem;
        if (adItem == null) {
            clearState();
            return;
        }
        try {
            if (adItem.m.equals("banner")) {
                destroyBanner();
            } else if (adItem.m.equals("native")) {
                destroyNative();
            } else if (adItem.m.equals("native_install")) {
                destroyNativeInstall();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearState();
    }

    protected void destroyBanner() {
    }

    protected void destroyNative() {
    }

    protected void destroyNativeInstall() {
    }

    /**
     * Returns the view from the hook for the item's type. It returns null when no item is set, the
     * type is unknown, the hook is not overridden, or the hook throws. For a "banner" item only
     * the activity reference reaches the hook; the inflater, binder and placeholder are ignored.
     */
    public final View createView(LayoutInflater inflater, AdMostViewBinder viewBinder, WeakReference<Activity> mActivity, ViewGroup adViewPlaceHolder) {
        AdMostBannerResponseItem adItem = responseItem;
        if (adItem == null) return null;

        try {
            if (adItem.m.equals("banner")) {
                return createBannerView(mActivity);
            } else if (adItem.m.equals("native")) {
                return createNativeView(inflater, viewBinder, mActivity, adViewPlaceHolder);
            } else if (adItem.m.equals("native_install")) {
                return createNativeInstallView(inflater, viewBinder, mActivity, adViewPlaceHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected View createBannerView(WeakReference<Activity> mActivity) {
        return null;
    }

    protected View createNativeView(LayoutInflater inflater, AdMostViewBinder viewBinder, WeakReference<Activity> mActivity, ViewGroup adViewPlaceHolder) {
        return null;
    }

    protected View createNativeInstallView(LayoutInflater inflater, AdMostViewBinder viewBinder, WeakReference<Activity> mActivity, ViewGroup adViewPlaceHolder) {
        return null;
    }

    public boolean canShow(Activity activity) {
        return true; // override in subclass if needed
    }

    public String getName() {
        return "";
    }

    /**
     * Only "banner" and "native" items reach a hook. "native_install", any other type, and an
     * adapter with no item do nothing here.
     */
    public final void showAd() {
        if (responseItem != null && responseItem.m.equals("banner")) {
            showBannerAd();
        } else if (responseItem != null && responseItem.m.equals("native")) {
            showNativeAd();
        }
    }

    protected void showBannerAd() {
    }

    protected void showNativeAd() {
    }

    public void bindView(View view, AdMostViewBinder viewBinder) {
    }

    /**
     * Dispatches the same two types as showAd, but to the present hooks.
     */
    public final void presentAd() {
        if (responseItem != null && responseItem.m.equals("banner")) {
            presentBannerAd();
        } else if (responseItem != null && responseItem.m.equals("native")) {
            presentNativeAd();
        }
    }

    protected void presentBannerAd() {
    }

    protected void presentNativeAd() {
    }

    /**
     * Stores the listener and item before dispatching, so hooks can read them through the fields.
     * The hook's boolean decides the outcome: true calls notifyLoaded, while false or an exception
     * reports onLoadFinished(false, adItem) to the listener if one was given. On success the
     * listener is not called here. Example: a subclass that overrides only loadBanner and is given
     * a "native" item gets the default false, so the listener hears a failed load at once. A null
     * adItem throws inside the try and also ends as a failed load.
     */
    public final void load(AdMostBannerResponseItem adItem, WeakReference<Activity> mActivity, LoadListener listener) {
        this.listener = listener;
        responseItem = adItem;
        boolean started = false;
        try {
            if (adItem.m.equals("banner")) {
                started = loadBanner(mActivity);
            } else if (responseItem.m.equals("native")) {
                started = loadNative(mActivity);
            } else if (responseItem.m.equals("native_install")) {
                started = loadNativeInstall(mActivity);
            }
        } catch (Exception e) {
            p_2.h("Request could not be started ..! " + (responseItem != null ? responseItem.i : ""));
            e.printStackTrace();
        }

        // A hook that returns false or throws started no request, so the listener is told here
        // that nothing loaded.
        if (started) {
            notifyLoaded(adItem);
        } else if (listener != null) {
            listener.onLoadFinished(false, adItem);
        }
    }

    /**
     * The default load hooks return false, meaning no request was started.
     */
    protected boolean loadBanner(WeakReference<Activity> mActivity) {
        return false;
    }

    protected boolean loadNative(WeakReference<Activity> mActivity) {
        return false;
    }

    protected boolean loadNativeInstall(WeakReference<Activity> mActivity) {
        return false;
    }

    /**
     * Passes the item to o_2.r().B with the code 1. AdMostFullscreenAd.start makes the same call
     * after its own dispatch.
     */
    public final void notifyLoaded(AdMostBannerResponseItem adItem) {
        o_2.r().B(1, adItem);
    }


    /**
     * Sets the item without loading, so the dispatch methods work on an adapter built around an
     * existing item. Returns this for chaining.
     */
    public AdMostAdapterBase withResponseItem(AdMostBannerResponseItem adItem) {
        this.responseItem = adItem;
        return this;
    }
}
