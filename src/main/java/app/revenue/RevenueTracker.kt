/*
 * Reports app events and ad revenue to the Adjust SDK, using keys read from RemoteConfig and
 * counters kept in UserStats. trackAdRevenue adds each ad's revenue to the stored total. It then
 * checks the configured revenue thresholds and, for interstitials, a list of tokens sent one per
 * call; each send is marked in UserStats so it is not repeated. init configures and starts the
 * SDK. Until the average-time event has been sent, init also registers a lifecycle tracker that
 * sums foreground time and schedules that event on the main-thread handler. All tracking is
 * skipped in debug APKs.
 */
package app.revenue

import ads.AdType
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener
import app.utils.ActivityUtils
import app.remoteconfig.RemoteConfig
import tracking.UserStats

object RevenueTracker {
    /**
     * Sums foreground time over each resume and pause pair through the shared resumedAt field and
     * drives the one-time average-time event; it stays registered only until sendAverageTimeToken
     * removes it.
     */
    private class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            resumedAt = System.currentTimeMillis()
            val averageTime: Long = RemoteConfig.values.getLong("average_time_in_app")
            val averageTimeSent: Boolean = UserStats(activity).isAverageTimeSent()
            val foregroundTime = UserStats(activity).cumulativeForegroundTime()

            // The trailing else belongs to the innermost if: with the event unsent and a positive
            // target, a target of 60000 with 45000 ms already spent posts the send after 15000 ms,
            // while a total at or past the target sends at once.
            if (!averageTimeSent) if (averageTime > 0) if (averageTime > foregroundTime) handler.postDelayed(sendAverageRunnable, averageTime - foregroundTime)
            else sendAverageRunnable.run()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
            // Cancels the pending send so only time actually spent in the foreground counts; the
            // next resume reschedules with the updated remainder.
            handler.removeCallbacks(sendAverageRunnable)
            val diff = System.currentTimeMillis() - resumedAt

            UserStats(activity).addForegroundTime(diff)
            Log.d(TAG, "App is paused.")
            Log.d(TAG, "App was in the foreground for $diff ms")
            Log.d(TAG, "App was in the foreground as cumulative for ${UserStats(activity).cumulativeForegroundTime()} ms")
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

    }

    /**
     * Receives the result of init: false with a null id when skipped on debug APKs, otherwise true
     * with the id from Adjust.getAdid.
     */
    interface CompletionListener {
        fun onComplete(success: Boolean, adId: String?)
    }

    private const val TAG = "MYM_Adjust"
    private var application: Application? = null
    @SuppressLint("StaticFieldLeak")
    private var adjustConfig: AdjustConfig? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The single tracker instance, kept so sendAverageTimeToken can unregister the same object
     * init registered.
     */
    private var lifecycleCallbacks = ActivityLifecycleTracker()
    private var resumedAt: Long = 0

    /**
     * Maps every RemoteConfig key with the 21-character prefix cum_revenue_in_cents_ to its token,
     * so cum_revenue_in_cents_250 yields 250, parsed to 2.5. Non-positive values and empty tokens
     * are dropped, and values that parse equal share one entry, with the later key winning.
     */
    private fun sendCumulativeRevenue(context: Context) {
        val revenueKeys = RemoteConfig.values.getKeysWithPrefix("cum_revenue_in_cents_")

        val events = mutableMapOf<Double, String>()

        revenueKeys.forEach {
            try {
                val key = it.substring(21)

                val revenueValue: Double = parseRevenue(key)
                val eventId: String = RemoteConfig.values.getString(it)

                Log.d(TAG, "cumulative cpm key = $it, cumulative revenue value = $revenueValue, cumulative cpm id = $eventId")

                if (revenueValue > 0 && eventId.isNotEmpty()) {
                    events[revenueValue] = eventId
                }

            } catch (e: Exception) {
            }
        }
        sendCumulativeRevenueEvents(context, events)
    }

    /**
     * Sends each token whose threshold the stored total has reached, once per threshold because
     * the flag is written before tracking. For example, a total of 3.1 against thresholds 2.5 and
     * 5.0 sends only the 2.5 token.
     */
    private fun sendCumulativeRevenueEvents(context: Context, events: Map<Double, String>) {
        if (events.isEmpty()) {
            Log.d(TAG, "No cumulative revenue!")
            return
        }

        val cumulativeRevenueValue = UserStats(context).cumulativeRevenue()
        Log.d(TAG, "cumulative revenue value = $cumulativeRevenueValue")

        events.forEach {
            if (cumulativeRevenueValue >= it.key) {
                if (!UserStats(context).isCumulativeEventSent(it.key)) {
                    UserStats(context).setCumulativeEventSent(it.key, true)
                    trackEvent(context, it.value, cumulativeRevenueValue.toDouble())
                    Log.d(TAG, "cumulative cpm send. key = ${it.key}, cumulative revenue value=$cumulativeRevenueValue")
                }
            }
        }
    }

    /**
     * Splits a space-separated token list and keys each token by its position, so "a b c" becomes
     * 0 to a, 1 to b, 2 to c.
     */
    private fun sendCumulativeInters(context: Context) {
        val intersEventIds = RemoteConfig.values.getString("cum_revenue_inters_events").split(" ").filter { !it.isBlank() }

        val events = mutableMapOf<Int, String>()

        intersEventIds.forEachIndexed { index, eventId ->
            try {
                Log.d(TAG, "cumulative inters index = $index, cumulative inters event value = $eventId")

                if (eventId.isNotEmpty()) {
                    events[index] = eventId
                }
            } catch (e: Exception) {
            }
        }
        sendCumulativeIntersEvents(context, events)
    }

    private fun sendCumulativeIntersEvents(context: Context, events: Map<Int, String>) {
        if (events.isEmpty()) {
            Log.d(TAG, "No cumulative inters revenue!")
            return
        }

        val cumulativeIntersRevenue = UserStats(context).cumulativeRevenue()
        Log.d(TAG, "cumulative revenue value = $cumulativeIntersRevenue")

        // Sends only the first unmarked index and returns, so successive interstitial calls send
        // a, then b, then c, each with the current total; after that nothing is sent.
        events.forEach {
            if (!UserStats(context).isIntersEventSent(it.key)) {
                UserStats(context).setIntersEventSent(it.key, true)
                trackEvent(context, it.value, cumulativeIntersRevenue.toDouble())
                Log.d(TAG, "cumulative inters cpm send. key = ${it.value}, cumulative inters revenue value=$cumulativeIntersRevenue")
                return
            }
        }
    }

    private fun getFacebookAppId(application: Application): String? {
        return application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData.getString("com.facebook.sdk.ApplicationId")
    }

    /**
     * Turns a cents string into currency units: "250" gives 2.5, while an empty or non-numeric
     * string gives 0.0, which the caller drops as non-positive.
     */
    private fun parseRevenue(value: String): Double {
        if (value.isEmpty()) {
            return 0.0
        }

        return try {
            value.toDouble() / 100
        } catch (e: Exception) {
            0.0
        }
    }

    private fun fetchAdId(onCompleteListener: CompletionListener, enabled: Boolean) {
        // The id arrives in an asynchronous SDK callback, and the listener is always told success
        // true.
        Adjust.getAdid {
            onCompleteListener.onComplete(true, it)
            Log.d(TAG, "Adjust enabled:$enabled, AdId: $it")
        }
    }

    private val sendAverageRunnable = Runnable {
        sendAverageTimeToken()
    }

    /**
     * Assess each user's time spent upon the app
     */
    private fun sendAverageTimeToken() {
        // Uses the stored application rather than an activity, so it still works when run later
        // from the handler; it does nothing before init has stored it.
        val context = application?.applicationContext
        if (context != null) {
            val averageTimeInAppToken = RemoteConfig.values.getString("average_time_in_app_id")
            val cumulativeRevenueValue = UserStats(context).cumulativeRevenue().toDouble()
            trackEvent(context, averageTimeInAppToken, cumulativeRevenueValue)
            // The saved flag stops init from registering the tracker on later launches, and
            // unregistering below stops further scheduling in this process.
            UserStats(context).setAverageTimeSent(true)
            Log.d(TAG, "Average app token is send. Token=$averageTimeInAppToken, cumulativeRevenueValue=$cumulativeRevenueValue")
            application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }

    fun trackResourceEvent(context: Context, resId: Int, revenue: Double?) {
        val eventToken = context.getString(resId)
        trackRevenueEvent(context, eventToken, "USD", revenue, null)
    }

    fun trackEvent(context: Context, eventToken: String, revenue: Double?) {
        trackRevenueEvent(context, eventToken, "USD", revenue, null)
    }

    /**
     * orderId is applied only when revenue is present; on debug APKs nothing is sent.
     */
    fun trackRevenueEvent(context: Context, eventToken: String, currency: String, revenue: Double?, orderId: String?) {
        if (ActivityUtils.isDebugApk(context)) {
            return
        }
        val event = AdjustEvent(eventToken)
        if (revenue != null) {
            event.setRevenue(revenue, currency)
            if (orderId != null) {
                event.setOrderId(orderId)
            }
        }
        Adjust.trackEvent(event)
    }

    /**
     * The first-home event is sent once with the whole total, and the at-home event on every call
     * with revenue earned since the previous call; a total of 3.0 with a stored 2.2 sends 0.8. The
     * baseline then moves to the current total even when neither token is set.
     */
    fun sendHomeRevenue(activity: Activity) {
        val homeFirstEventKey = RemoteConfig.values.getString("home_first_id")
        val userAtHomeEventKey = RemoteConfig.values.getString("user_at_home_id")

        val userStats = UserStats(activity)

        if (homeFirstEventKey.isNotEmpty() && userStats.isFirstHomeVisit()) {
            userStats.setFirstHomeVisit(false)

            val revenue = userStats.cumulativeRevenue()
            trackEvent(activity, homeFirstEventKey, revenue.toDouble())
            Log.d(TAG, "home_first_id = $homeFirstEventKey, revenue = $revenue")
        }

        if (userAtHomeEventKey.isNotEmpty()) {
            val revenue = userStats.cumulativeRevenue() - userStats.lastHomeRevenue()
            trackEvent(activity, userAtHomeEventKey, revenue.toDouble())
            Log.d(TAG, "user_at_home_id =$userAtHomeEventKey  revenue = $revenue")
        }

        userStats.setLastHomeRevenue(userStats.cumulativeRevenue())
    }

    fun trackThresholdEvents(context: Context, revenue: Double?, event5cents: Int, event100cents: Int) {
        if (revenue != null) {
            // Scales by 1000 before comparing: 0.004 gives 4 and sends nothing, 0.01 gives 10 and
            // sends the first event, and 0.1 gives 100 and sends both, each with the unscaled
            // revenue.
            val revenueInCent = revenue * 1000f
            if (revenueInCent >= 5) {
                trackResourceEvent(context, event5cents, revenue)
            }
            if (revenueInCent >= 100) {
                trackResourceEvent(context, event100cents, revenue)
            }
        }
    }

    fun trackAdRevenue(context: Context, revenue: Double?, adType: AdType) {
        if (revenue != null) {
            // The total is updated before the checks so the current ad counts toward them; with
            // null revenue the checks still run on the existing total.
            UserStats(context).addRevenue(revenue.toFloat())
        }

        this.sendCumulativeRevenue(context)
        if (adType == AdType.INTERS) {
            this.sendCumulativeInters(context)
        }
    }

    /**
     * Init adjust &
     * Register callback to application instance for notifying caller
     * Register listener to track activity user duration
     */
    fun init(app: Application, token: Int, pushToken: String?, listener: OnAttributionChangedListener?, onCompleteListener: CompletionListener) {
        // On debug APKs the SDK is never started and the listener gets false at once.
        if (ActivityUtils.isDebugApk(app)) {
            onCompleteListener.onComplete(false, null)
            return
        }

        RevenueTracker.application = app
        val appToken = app.getString(token)
        // Debuggable builds report to the sandbox environment, others to production.
        val environment = if (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) AdjustConfig.ENVIRONMENT_SANDBOX
        else AdjustConfig.ENVIRONMENT_PRODUCTION
        adjustConfig = AdjustConfig(app, appToken, environment)
        adjustConfig!!.setLogLevel(LogLevel.VERBOSE)
        adjustConfig!!.setOnAttributionChangedListener(listener)

        adjustConfig?.setFbAppId(getFacebookAppId(app))
        Adjust.initSdk(adjustConfig)

        // Registered only while the average-time event is unsent, matching the check in
        // onActivityResumed.
        if (!UserStats(app).isAverageTimeSent()) app.registerActivityLifecycleCallbacks(lifecycleCallbacks)

        Adjust.setPushToken(pushToken, app)
        // The listener runs only after isEnabled and then getAdid have both answered, so callers
        // cannot expect the result synchronously.
        Adjust.isEnabled(app) {
            fetchAdId(onCompleteListener, it)
        }
    }
}
