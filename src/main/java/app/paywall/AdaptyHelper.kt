/*
 * Wraps the Adapty SDK in one process-wide singleton. It activates the SDK, loads paywalls and
 * their products, runs purchases and restores, and turns the user's profile into a subscribed or
 * not-subscribed state. initialize must run first: it stores the application and the access-level
 * key that every status check reads, activates Adapty, links the Adjust and Firebase identifiers
 * and starts a profile fetch. Callers then fetch a paywall, pass it to fetchPaywallProducts, which
 * also picks the default product, and give a chosen product to makePurchase. Each status decision
 * goes through markSubscribed or markNotSubscribed, which notify the optional PaywallCallback and
 * set the same flag on AdGate and UserStats. Every SDK call is asynchronous, so results arrive in
 * callbacks and the cached fields hold what the last completed request left.
 */
package app.paywall

import admost.sdk.base.AdMost
import android.app.Activity
import android.app.Application
import android.util.Log
import app.premium.AdGate
import app.premium.PaywallCallback
import subscription.SubscriptionChecker
import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.adapty.utils.TimeInterval
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.AnalyticsLogger
import tracking.UserStats
import java.math.BigDecimal

/**
 * Because this is an object, every field below is shared across the process; fetchProfile
 * overrides a member of SubscriptionChecker.
 */
object AdaptyHelper : SubscriptionChecker() {

    /**
     * Null until initialize, so analytics calls made before it pass a null context.
     */
    private var application: Application? = null
    private var appNameResId: Int? = null
    private var appName: String? = null
    /**
     * Null before initialize, and then every access-level check below fails, so the user is
     * treated as not subscribed.
     */
    private var accessLevelKey: String? = null
    /**
     * Holds the last profile that fetchProfile received successfully.
     */
    private var profile: AdaptyProfile? = null
    /**
     * Replaced on each successful fetchPaywall; an error keeps the previous paywall.
     */
    private var paywall: AdaptyPaywall? = null
    /**
     * Replaced on each successful fetchPaywallProducts; an error keeps the previous list.
     */
    private var paywallProducts: List<AdaptyPaywallProduct>? = null
    /**
     * Set by setDefaultProduct or recomputed by each successful product fetch, and whichever ran
     * last wins.
     */
    private var defaultProduct: AdaptyPaywallProduct? = null
    /**
     * True from the start of makePurchase until the SDK answers; makePurchase itself does not read
     * it.
     */
    private var purchaseInProgress: Boolean = false
    private var initialized: Boolean = false

    /**
     * Interface to listen fetch paywall request result
     * */
    interface PaywallReceivedListener {

        /**
         * Fetch paywall request was successful
         * */
        fun onPaywallReceived(paywall: AdaptyPaywall?)

        /**
         * Fetch paywall request get error
         *
         * @param errorMessage An error message
         * */
        fun onError(errorMessage: String?)
    }

    /**
     * Interface to listen fetch paywall products request result
     * */
    interface PaywallProductsListener {

        /**
         * A list of AdaptyPaywallProduct was fetched successfully
         * */
        fun onProductsReceived(products: List<AdaptyPaywallProduct?>?)

        /**
         * Fetch paywall products request get error
         *
         * @param errorMessage An error message
         * */
        fun onError(errorMessage: String?)
    }

    /**
     * Interface to get responses when app initialized
     * */
    interface OnInitCompleteListener {

        /**
         * Initialization of application completed successfully
         * */
        fun onCompleted()
    }

    fun isPurchaseInProgress() = purchaseInProgress

    fun makePurchase(
        activity: Activity,
        product: AdaptyPaywallProduct,
        tag: String,
        callback: PaywallCallback?
    ) {
        // Set before the SDK call, so isPurchaseInProgress reports true while the store flow is
        // open.
        purchaseInProgress = true
        logDebug("Adapty make purchase is started.")
        AnalyticsLogger.log(application?.applicationContext, "Adapty make purchase is started.")
        Adapty.makePurchase(activity, product) { result: AdaptyResult<AdaptyPurchaseResult> ->
            when (result) {
                is AdaptyResult.Success -> {
                    // Cleared for every purchase outcome, including cancel and pending, because
                    // all of them arrive wrapped in AdaptyResult.Success.
                    purchaseInProgress = false

                    when (val value = result.value) {
                        is AdaptyPurchaseResult.Success -> {

                            // The purchase counts only if the returned profile has the configured
                            // access level active. A null key, a missing entry or an inactive one
                            // ends in markNotSubscribed.
                            if (accessLevelKey != null && value.profile.accessLevels[accessLevelKey]?.isActive == true) {
                                markSubscribed(callback, application)
                                // Revenue is sent to AdMost only after the access check passes.
                                trackPurchaseEvent(activity, product, value, tag)
                                logDebug("Adapty make purchase completed successfully.")
                                AnalyticsLogger.log(
                                    application?.applicationContext,
                                    "Adapty make purchase completed successfully."
                                )
                            } else {
                                markNotSubscribed(callback, application)
                                logDebug("Adapty make purchase not completed! Access level key is null or inactive!")
                                AnalyticsLogger.log(
                                    application?.applicationContext,
                                    "Adapty make purchase not completed! Access level key is null or inactive!"
                                )
                            }
                        }

                        is AdaptyPurchaseResult.UserCanceled -> {
                            // Cancel and pending call no mark method, so the callback, AdGate and
                            // UserStats are left as they were.
                            logDebug("Adapty make purchase user canceled!")
                            AnalyticsLogger.log(
                                application?.applicationContext,
                                "Adapty make purchase user canceled!"
                            )
                        }

                        is AdaptyPurchaseResult.Pending -> {
                            logDebug("Adapty make purchase pending!")
                            AnalyticsLogger.log(
                                application?.applicationContext,
                                "Adapty make purchase pending!"
                            )
                        }
                    }
                }

                is AdaptyResult.Error -> {
                    purchaseInProgress = false

                    val error = result.error
                    // Only the callback hears false here, while AdGate and UserStats keep their
                    // earlier values; the restore error path instead calls markNotSubscribed.
                    callback?.onSubscriptionStatusChanged(false)
                    logDebug("Adapty make purchase failed! error = " + error.message)
                    AnalyticsLogger.log(
                        application?.applicationContext,
                        "Adapty make failed! error = " + error.message
                    )
                }
            }
        }
    }

    fun restorePurchases(callback: PaywallCallback?) {
        logDebug("Adapty restore started.")
        AnalyticsLogger.log(application?.applicationContext, "Adapty restore started.")

        // The restored profile goes through the same access-level check, and any error marks the
        // user as not subscribed.
        Adapty.restorePurchases { result: AdaptyResult<AdaptyProfile> ->
            when (result) {
                is AdaptyResult.Success -> {
                    val value = result.value

                    if (accessLevelKey != null && value.accessLevels[accessLevelKey]?.isActive == true) {
                        markSubscribed(callback, application)
                        logDebug("Adapty restore is completed successfully.")
                        AnalyticsLogger.log(
                            application?.applicationContext,
                            "Adapty restore is completed successfully."
                        )
                    } else {
                        markNotSubscribed(callback, application)
                        logDebug("Adapty restore is not completed!. Access level key is null or inactive !")
                        AnalyticsLogger.log(
                            application?.applicationContext,
                            "Adapty restore is not completed!. Access level key is null or inactive!"
                        )
                    }
                }

                is AdaptyResult.Error -> {
                    val error = result.error
                    markNotSubscribed(callback, application)
                    logDebug("Adapty restore failed! error = " + error.message)
                    AnalyticsLogger.log(
                        application?.applicationContext,
                        "Adapty restore failed! error is = " + error.message
                    )
                }
            }
        }
    }

    fun setDefaultProduct(product: AdaptyPaywallProduct?) {
        defaultProduct = product
    }

    override fun fetchProfile(callback: PaywallCallback?) {
        // The callback is handed to AdGate before the request, even if the request later fails.
        AdGate.setCallback(callback)

        Adapty.getProfile { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val value = result.value
                    profile = value

                    if (accessLevelKey != null && value.accessLevels[accessLevelKey]?.isActive == true) {
                        markSubscribed(callback, application)
                        logDebug("subscription status true")
                    } else {
                        markNotSubscribed(callback, application)
                        logDebug("subscription status false")
                    }
                }

                is AdaptyResult.Error -> {
                    // On error no mark method runs, so the callback is not invoked and the stored
                    // status stays as it was.
                    val error = result.error

                    logDebug("adapty profile error : $error")
                }
            }
        }
    }

    fun getApplication(): Application? {
        return application
    }

    fun getPaywall(): AdaptyPaywall? {
        return paywall
    }

    fun fetchPaywall(
        placementId: String,
        paywallReceivedListener: PaywallReceivedListener,
        localeString: String ,
        fetchPolicy:AdaptyPaywall.FetchPolicy,
        loadTimeout:TimeInterval
    ) {
        logDebug("Adapty getPaywall started. placementId = $placementId")
        AnalyticsLogger.log(
            application?.applicationContext,
            "Adapty getPaywall started. placementId = $placementId"
        )
        // fetchPolicy and loadTimeout go to the SDK unchanged; the listener then gets
        // onPaywallReceived or onError.
        Adapty.getPaywall(placementId, localeString, fetchPolicy, loadTimeout) { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    // Cached before the listener runs, so getPaywall() inside onPaywallReceived
                    // returns this result.
                    paywall = result.value

                    paywall?.let { paywallReceivedListener.onPaywallReceived(it) }
                }

                is AdaptyResult.Error -> {
                    val error = result.error
                    paywallReceivedListener.onError(error.message)

                    logDebug("Adapty getPaywall failed! error = " + error.message)
                    AnalyticsLogger.log(
                        application?.applicationContext,
                        "Adapty getPaywall failed! error = " + error.message
                    )
                }
            }
        }
    }

    fun getPaywallProducts(): List<AdaptyPaywallProduct>? {
        return paywallProducts
    }

    fun fetchPaywallProducts(
        paywall: AdaptyPaywall,
        paywallProductsReceivedListener: PaywallProductsListener
    ) {

        logDebug("Adapty get paywall products started! paywall = ${paywall.name}")
        AnalyticsLogger.log(
            application?.applicationContext,
            "Adapty get paywall products started! paywall = ${paywall.name}"
        )
        Adapty.getPaywallProducts(paywall) { result: AdaptyResult<List<AdaptyPaywallProduct>> ->
            when (result) {
                is AdaptyResult.Success -> {
                    paywallProducts = result.value

                    val products = paywallProducts

                    if (products != null) {
                        // Prefer the yearly subscription, otherwise the most expensive product
                        val annualSubscription =
                            products.firstOrNull { it.subscriptionDetails?.subscriptionPeriod?.unit == AdaptyPeriodUnit.YEAR }
                        // Example with no yearly product: prices 4.99, 29.99, 29.99 and 2.99
                        // select the first 29.99 product, because the fold switches only on a
                        // strictly higher price. An empty list makes defaultProduct null. Either
                        // way this overwrites any value set through setDefaultProduct.
                        defaultProduct = annualSubscription ?: products.firstOrNull()?.let { first -> products.drop(1)
                            .fold(first) { currentMax, product ->
                                if (currentMax.price.amount < product.price.amount) product else currentMax
                            } }
                        // The listener runs after defaultProduct is recomputed, so
                        // getDefaultProduct() inside onProductsReceived returns this paywall's.
                        paywallProductsReceivedListener.onProductsReceived(products)

                        logDebug("Adapty get paywall products success! size = ${products.size}")
                        AnalyticsLogger.log(
                            application?.applicationContext,
                            "Adapty paywall products success. size = ${products.size}"
                        )
                    }

                }

                is AdaptyResult.Error -> {
                    val error = result.error

                    Log.d(
                        "MYM_Adapty",
                        "Adapty get paywall products failed! error = ${error.message}"
                    )
                    AnalyticsLogger.log(
                        application?.applicationContext,
                        "Adapty get paywall products failed! error = ${error.message}"
                    )

                    // The listener is told last, after logging, and paywallProducts and
                    // defaultProduct keep their earlier values.
                    paywallProductsReceivedListener.onError(error.message)
                }
            }
        }
    }

    fun getDefaultProduct(): AdaptyPaywallProduct? {
        return defaultProduct
    }

    fun initialize(
        app: Application,
        appNameResId: Int,
        accessLevelKey: String,
        initCompleteListener: OnInitCompleteListener
    ) {
        // Stored first, so the calls below and every later status check see the application and
        // the key.
        this.application = app
        this.appNameResId = appNameResId
        this.appName = application?.getString(appNameResId)
        this.accessLevelKey = accessLevelKey

        // The string resource is passed as the builder's SDK key. Observer mode off lets Adapty
        // perform purchases itself, and both collection flags are false, so IP address and
        // advertising ID collection stay on.
        val configuration = AdaptyConfig
            .Builder(app.getString(appNameResId))
            .withObserverMode(false)
            .withIpAddressCollectionDisabled(false)
            .withAdIdCollectionDisabled(false)
            .build()

        Adapty.activate(app.applicationContext, configuration)

        Adapty.logLevel = AdaptyLogLevel.VERBOSE

        // Called synchronously right after activation, before the identifiers are linked and
        // before the profile arrives, so the subscription status is not yet known inside
        // onCompleted.
        initCompleteListener.onCompleted()

        // Adjust and Firebase answer asynchronously, and each identifier is forwarded to Adapty
        // only when it is not null.
        Adjust.getAdid { adjustDeviceId ->
            setAdjustIntegrationId(adjustDeviceId)
        }

        Adjust.getAttribution { attribution ->
            updateAdjustAttribution(attribution)
        }

        FirebaseAnalytics.getInstance(app.applicationContext).appInstanceId.apply {
            addOnSuccessListener {
                setFirebaseIntegrationId(it)
            }
        }

        // With a null callback this only updates AdGate and UserStats. initialized becomes true
        // once the request has started, not once it has finished.
        fetchProfile(null)
        this.initialized = true
    }

    fun markSubscribed(callback: PaywallCallback?, application: Application?) {
        // The callback is notified first, then AdGate, then a new UserStats built from the passed
        // application.
        callback?.onSubscriptionStatusChanged(true)

        AdGate.setSubscribed(true)
        UserStats(application).setSubscribed(true)
    }

    /** Marks the state as the profile's access level says. */
    fun markByAccessLevel(profile: AdaptyProfile, callback: PaywallCallback?) {
        // A null key or a missing entry counts as not subscribed, the same test that purchase,
        // restore and profile fetch use.
        if (accessLevelKey != null && profile.accessLevels[accessLevelKey]?.isActive == true) markSubscribed(callback, application)
        else markNotSubscribed(callback, application)
    }

    fun trackPurchaseEvent(activity: Activity, product: AdaptyPaywallProduct, purchaseResult: AdaptyPurchaseResult.Success, tag: String) {
        // purchase may be null, and then null receipt data and a null signature are passed to
        // AdMost.
        val purchase = purchaseResult.purchase

        // A price of 9.99 is sent as 9990000.0. The tag array holds one entry; for example, tag
        // "onboarding" with suffix "b" gives "onboarding_b".
        AdMost.getInstance().trackIAP(
            purchase?.originalJson,
            purchase?.signature, product.price.amount.multiply(BigDecimal.valueOf(1000000)).toDouble(), // localized price to amount by multiplying with 1.000.000
            product.price.currencyCode,
            arrayOf(tag + "_" + UserStats(activity).getTagSuffix()),
            false
        )
    }

    fun markNotSubscribed(callback: PaywallCallback?, application: Application?) {
        callback?.onSubscriptionStatusChanged(false)
        AdGate.setSubscribed(false)

        UserStats(application).setSubscribed(false)
    }

    private fun updateAdjustAttribution(attribution: AdjustAttribution?) {
        // A null attribution is skipped, and an error from the SDK is only logged.
        if (attribution == null) return
        Adapty.updateAttribution(attribution, "adjust") {
            onAttributionUpdateError(it)
        }
    }

    private fun setAdjustIntegrationId(adjustDeviceId: String?) {
        if (adjustDeviceId == null) return
        Adapty.setIntegrationIdentifier(
            "adjust_device_id",
            adjustDeviceId
        ) {
            onAdjustIntegrationError(it)
        }
    }

    private fun setFirebaseIntegrationId(firebaseAppInstanceId: String?) {
        if (firebaseAppInstanceId == null) return
        Adapty.setIntegrationIdentifier(
            "firebase_app_instance_id",
            firebaseAppInstanceId
        ) {
            onFirebaseIntegrationError(it)
        }
    }

    /**
     * Every helper message shares the MYM_Adapty tag and an "Adapty Helper: " prefix.
     */
    private fun logDebug(message: String) {
        Log.d(
            "MYM_Adapty",
            "Adapty Helper: $message"
        )
    }

    /**
     * Logs only when an error is present; a null error produces no output.
     */
    private fun onAdjustIntegrationError(error: AdaptyError?) {
        if (error != null) logDebug("Adapty.setIntegrationIdentifier error = ${error.message}")
    }

    private fun onAttributionUpdateError(error: AdaptyError?) {
        if (error != null) logDebug("Adapty.updateAttribution error = ${error.message}")
    }

    private fun onFirebaseIntegrationError(error: AdaptyError?) {
        if (error != null) logDebug("FirebaseAnalytics Adapty.setIntegrationIdentifier error = ${error.message}")
    }
}
