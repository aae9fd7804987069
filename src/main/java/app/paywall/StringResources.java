package app.paywall;

import com.renviren.android.rockidentifier.R;

/** String resources of the paywall screens. */
public final class StringResources {
    public static final int paywallUnavailable = R.string.paywall_unavailable;
    public static final int errorPrefix = R.string.paywall_error_prefix;
    public static final int purchaseSucceeded = R.string.paywall_purchase_succeeded;
    public static final int purchaseFailed = R.string.paywall_purchase_failed;
    public static final int subscriptionActive = R.string.paywall_subscription_active;
    public static final int restoreFailed = R.string.paywall_restore_failed;
    public static final int subscriptionFailed = R.string.paywall_subscription_failed;
    public static final int productsLoadFailure = R.string.paywall_products_load_failure;
    public static final int purchaseSuccess = R.string.paywall_purchase_success;
    public static final int purchaseCanceled = R.string.paywall_purchase_canceled;
    public static final int purchaseFailure = R.string.paywall_purchase_failure;
    public static final int restoreSuccess = R.string.paywall_restore_success;
    public static final int restoreFailure = R.string.paywall_restore_failure;
    public static final int closeHint = R.string.paywall_close_hint;
    public static final int viewConfigError = R.string.paywall_view_config_error;

    private StringResources() {
    }
}
