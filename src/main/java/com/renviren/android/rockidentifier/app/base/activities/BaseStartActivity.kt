/*
 * Runs an app's splash screen: it styles the splash views from a SplashConfig, drives a progress
 * bar from a background timer, initialises remote config, consent, attribution, push and ad SDKs,
 * and then opens the next activity, either directly or through a splash interstitial. onCreate
 * calls setupSplashViews and then init, which calls initRemoteConfigAndGoogleConsent only while
 * SplashState is not yet initiated. Both routes end in runAfterAsyncFirstRunning, which starts
 * AdMost, optionally AppLovin, and then runSplashFlow. runSplashFlow chooses the next activity and
 * one of three exits: waitForAdapty, showSplashInterstitial, or navigateToNext. The navigated flag
 * makes the first navigation request win, and progressTimer and timeoutTimer are cancelled when
 * the flow ends and in onDestroy.
 */
package com.renviren.android.rockidentifier.app.base.activities

import app.extensions.setImmersiveLayout
import app.extensions.setNavigationBarColor
import app.extensions.setStatusBarColor
import app.extensions.trackBackPress
import admost.sdk.base.AdMost
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import ads.AppLovinHelper
import app.premium.AdGate
import app.premium.PaywallCallback
import subscription.SubscriptionObserver
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adjust.sdk.Adjust
import com.airbnb.lottie.LottieAnimationView
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.utils.apputils.PrefsStore
import com.onesignal.OneSignal
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsSetup
import tracking.UserStats
import ads.AdMostListener
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.config.PaywallConfig
import tracking.IdentityStore
import app.base.AppContext
import app.paywall.AdaptyHelper
import app.revenue.RevenueTracker
import ads.AdEvents
import ads.AdLoader
import ads.AdUnit
import ads.AdConsent
import ads.SplashFinishedListener
import app.ads.AdActivityChecker
import app.remoteconfig.RemoteConfig
import app.utils.ActivityUtils
import ads.AdMostInit

/**
 * Subclasses supply SDK keys, target activities and hooks, while the layout is always
 * R.layout.activity_base_start. isPremiumApp switches the flow: when true, SDK steps are started
 * without being awaited, waitForAdapty replaces the interstitial, and navigation waits 2500 ms
 * instead of 500 ms.
 */
abstract class BaseStartActivity : AppCompatActivity() {

    /**
     * This is the name of a remote-config key, not the AdMost app id; initAdMost reads the id from
     * RemoteConfig under this name.
     */
    abstract val adMostKey: String
    /**
     * When this is non-null and shouldShowTutorial agrees, runSplashFlow opens this class instead
     * of mainActivityClass. When it is null or equal to mainActivityClass, waitForAdapty waits for
     * the paywall before navigating.
     */
    abstract val premiumActivityClass: Class<*>?
    abstract val mainActivityClass: Class<*>
    /**
     * This is a remote-config key name. When it is null or empty, or when its remote value is
     * empty, AppLovin is skipped and runAfterAsyncFirstRunning goes straight to runSplashFlow.
     */
    abstract val applovinKey: String?
    open val isPremiumApp: Boolean = false
    /**
     * The placement name set on the AdLoader when the splash interstitial is shown.
     */
    open val splashPlacement: String
        get() = "inters_start"
    /**
     * Adapty is initialised only when this is non-null and non-zero and appName is non-empty;
     * otherwise initAdapty runs its callback at once.
     */
    abstract val appNameResId: Int?
    abstract val appName: String?

    abstract val oneSignalAppNameRes: Int?
    abstract val adjustTokenRes: Int
    /**
     * The event name that showPendingInterstitial sends to RevenueTracker. An empty string returns
     * early and leaves the pending flag set; null clears the flag without sending an event.
     */
    abstract val revenueAdPlacement: String?
    abstract val adaptyPlacement: String
    /**
     * Read only in setupSplashViews. A zero color or a non-positive size or resource id keeps the
     * layout's own value for that attribute.
     */
    abstract val splashConfig: SplashConfig
    /**
     * When false, the consent form is never requested, so onConsentResult is never called and
     * AdMost gets no consent value from this class.
     */
    open val googleConsentEnabled: Boolean = true
    /**
     * Receives the ad revenue value once the splash interstitial is reported as shown.
     */
    abstract val splashListener: SplashFinishedListener?
    abstract val splashAd: AdUnit?

    abstract val subscriptionObserver: SubscriptionObserver?

    abstract fun onSplashStart()
    /**
     * Receives the same shown flag that showConsentThen has just passed to AdMost.setUserConsent.
     */
    abstract fun onConsentResult(shown: Boolean)

    /**
     * Set in runSplashFlow and read by buildNextIntent, so an intent built before runSplashFlow
     * runs would have no target class.
     */
    private var nextActivityClass: Class<*>? = null
    /**
     * Set in onCreate; runAfterAsyncFirstRunning measures the total time for remote config,
     * consent and AppLovin from this value.
     */
    private var startTime: Long = 0
    /**
     * Created only in waitForAdapty, as the 15-second fallback that navigates when Adapty does not
     * answer in time.
     */
    private var timeoutTimer: CountDownTimer? = null
    /**
     * Makes navigateToNext act only once, although the ad, Adapty, timeout and direct paths can
     * each request navigation.
     */
    private var navigated = false
    /**
     * Runs from 0 to 99. It is incremented on the Timer thread and shown through mainHandler on
     * the main thread.
     */
    private var progress = 0
    /**
     * Taps on the logo and on the app name share this counter, so any mix of three taps toggles
     * the debug subscription.
     */
    private var debugTapCount = 0
    private var linearProgress: LinearProgressIndicator? = null
    private var circularProgress: CircularProgressIndicator? = null
    private var percentText: TextView? = null

    /**
     * Posts progress updates from the Timer thread to the main thread, where views may be changed.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A java.util.Timer cannot be rescheduled once cancelled, so startProgressTimer must run only
     * once for each activity instance.
     */
    private val progressTimer: Timer = Timer()

    /**
     * Nothing waits for this callback; success or failure only logs the elapsed milliseconds under
     * "time2". In test mode, the app id read from remote config is replaced by a fixed test id.
     */
    private fun initAdMost() {
        val initStart = Calendar.getInstance().timeInMillis
        AnalyticsLogger.logEvent(this, "AdMost init started.")
        Log.d("MYM_Splash_Async", "AdMost init started.")
        var adMostApiKey = RemoteConfig.values.getString(adMostKey)
        if (RemoteConfig.isTestMode) {
            adMostApiKey = "YOUR_ADMOST_TEST_APP_ID"
        }
        AdMostInit.init(this, adMostApiKey, object : AdMostListener {
            override fun onSuccess() {
                val bundle = Bundle()
                // The elapsed milliseconds since initStart; for example, a start at 1000 and a
                // callback at 1450 gives 450.
                val diff2 = Calendar.getInstance().timeInMillis - initStart
                bundle.putLong("time2", diff2)
                AnalyticsLogger.logEvent(
                    this@BaseStartActivity,
                    "AdMost init completed successfully.",
                    bundle
                )
                Log.d(
                    "MYM_Splash_Async",
                    "AdMost init completed successfully. time = $diff2"
                )
            }

            override fun onFailed(errorCode: Int) {
                val bundle = Bundle()
                val diff2 = Calendar.getInstance().timeInMillis - initStart
                bundle.putLong("time2", diff2)
                AnalyticsLogger.logEvent(
                    this@BaseStartActivity,
                    "AdMost init failed!",
                    bundle
                )
                Log.d("MYM_Splash_Async", "AdMost init failed. time = $diff2")
            }
        }, {})
    }

    /**
     * onReady runs in both cases: immediately when the app name data is missing, or from Adapty's
     * completion callback. On the second route, the flow continues only when that callback fires.
     */
    private fun initAdapty(onReady: Runnable) {
        // Any one of null, 0 or an empty name skips Adapty; the !! operators below rely on this
        // check.
        if (appNameResId == null || appNameResId == 0 || appName.isNullOrEmpty()) {
            onReady.run(); return
        }
        AdaptyHelper.initialize(application, appNameResId!!, appName!!, object :
            AdaptyHelper.OnInitCompleteListener {
            override fun onCompleted() {
                Log.d("MYM_Adapty", "Adapty init completed.")
                Log.d("MYM_Splash", "Adapty init completed.")
                onReady.run()
            }
        })
    }

    /**
     * The OneSignal user id is passed as the Adjust app id, or null when there is no device state
     * yet, which is why runSplashFlow calls initOneSignal first. The completion listener ignores
     * both success and error.
     */
    private fun initAdjust() {
        Log.d("MYM_Adjust", "Adjust init started...")
        val deviceState = OneSignal.getDeviceState()
        val adjustAppId = if (deviceState != null) deviceState.userId else null

        RevenueTracker.init(
            application,
            adjustTokenRes,
            adjustAppId,
            null,
            object : RevenueTracker.CompletionListener {
                override fun onComplete(success: Boolean, error: String?) {
                    Log.d("MYM_Splash_Async", "Adjust init completed.")
                    // These run after Adjust completes whether it succeeded or not, so AppLovin
                    // gets its user id from Adjust, and the pending revenue event is sent only
                    // after Adjust is ready.
                    initAppLovin()
                    showPendingInterstitial()
                }
            })
    }

    private fun initOneSignal() {
        // Verbose output goes to logcat only; the second level turns off on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        // The app id is set only when the subclass gives a string resource; otherwise only
        // initWithContext has run.
        oneSignalAppNameRes?.let { OneSignal.setAppId(getString(it)) }
    }

    /**
     * Both tasks are lazy deferreds. On a non-premium app, awaitAll starts them and suspends until
     * each has resumed. On a premium app, they are only started and the coroutine goes on at once,
     * so later steps read whatever remote values exist at that moment.
     */
    private fun initRemoteConfigAndGoogleConsent() {
        lifecycleScope.launch {
            val remoteConfigDeferred = async(start = CoroutineStart.LAZY) {
                suspendCoroutine<Boolean> { cont ->
                    val startInner = Calendar.getInstance().timeInMillis
                    AnalyticsLogger.logEvent(this@BaseStartActivity, "Remote config init started.")
                    Log.d("MYM_Splash_Async", "Remote config init started.")
                    // The continuation resumes with true whether the fetch succeeded or failed, so
                    // a failed fetch still lets the splash continue; the Boolean result is never
                    // read.
                    RemoteConfig.fetch(this@BaseStartActivity) { task ->
                        val bundle = Bundle()
                        val diff = Calendar.getInstance().timeInMillis - startInner
                        bundle.putLong("time2", diff)
                        if (task.isSuccessful) {
                            AnalyticsLogger.logEvent(
                                this@BaseStartActivity,
                                "Remote config init completed successfully.",
                                bundle
                            )
                            Log.d(
                                "MYM_Splash_Async",
                                "Remote config init completed successfully. time = $diff"
                            )
                        } else {
                            AnalyticsLogger.logEvent(
                                this@BaseStartActivity,
                                "Remote config init failed!",
                                bundle
                            )
                            Log.d("MYM_Splash_Async", "Remote config init failed! time = $diff")
                        }
                        // Each suspendCoroutine must resume exactly once; a second resume from a
                        // repeated callback would throw.
                        cont.resume(true)
                    }
                }
            }
            // Started only when googleConsentEnabled is true; otherwise it stays lazy and is never
            // awaited.
            val googleConsentDeferred = async(start = CoroutineStart.LAZY) {
                suspendCoroutine<Boolean> { cont ->
                    showConsentThen(Runnable {
                        Log.d("MYM_Splash_Async", "Google consent init completed.")
                        cont.resume(true)
                    })

                }
            }
            // If premium app then only start remote config and google consent request. Otherwise wait for remote config and google consent request to be done.
            if (!isPremiumApp) {
                // If google consent is enabled then run and wait for done remote config and google consent init
                if (googleConsentEnabled) {
                    // awaitAll starts lazy deferreds, so both tasks run at the same time here
                    // rather than one after the other.
                    awaitAll(remoteConfigDeferred, googleConsentDeferred)
                } else {
                    awaitAll(remoteConfigDeferred)
                }
            } else {
                remoteConfigDeferred.start()
                if (googleConsentEnabled) googleConsentDeferred.start()
            }

            Log.d("MYM_Splash_Async", "remoteAsync and consentAsync completed.")
            // This runs on the main thread, because lifecycleScope uses the main dispatcher, and
            // it is skipped if the activity is destroyed first.
            runAfterAsyncFirstRunning()
        }
    }

    /**
     * Each view is looked up as nullable, so a layout without that id skips the matching step.
     * This also starts the progress timer, so it must run exactly once.
     */
    private fun setupSplashViews() {
        percentText = findViewById(R.id.tv_progress_percent)
        percentText?.text = "$progress%"
        val logoView = findViewById<ImageView?>(R.id.iv_logo)
        logoView?.let { imageView ->
            // Logo
            splashConfig.logo?.let { logoDrawable ->
                imageView.setImageDrawable(logoDrawable)
            } ?: run {
                // With no configured logo, the app's launcher icon from applicationInfo is used.
                imageView.setImageResource(applicationInfo.icon)
            }
            // Logo size
            val logoSizeDp =
                splashConfig.logoSizeDp
            // Sets the logo to a square of this size; for example, 80 dp at a density of 2.0 gives
            // 160 px for both width and height.
            if (logoSizeDp > 0) {
                val sizePx = ActivityUtils.dpToPx(this, logoSizeDp).toInt()
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER

                // Apply width and height
                imageView.layoutParams.height =  sizePx
                imageView.layoutParams.width = sizePx
            }

        }
        // Debug subscription on debug apk with 3 clicks counter
        logoView?.setOnClickListener {
            toggleDebugSubscription()
        }

        // If a custom status bar color is provided, apply it
        if (splashConfig.statusBarColor != 0) {
            // A statusBarColor of 0 leaves the system bars as the theme sets them; the Light flag
            // chooses the icon contrast.
            setStatusBarColor(
                splashConfig.statusBarColor,
                splashConfig.statusBarLight
            )
        }
        if (splashConfig.navigationBarColor != 0) {
            setNavigationBarColor(
                splashConfig.navigationBarColor,
                splashConfig.navigationBarLight
            )
        }

        val textView = findViewById<TextView?>(R.id.tv_app_name)
        // Resolve application name
        val labelRes = applicationInfo.labelRes
        // A labelRes of 0 means the manifest label is a literal string, so nonLocalizedLabel is
        // used instead of a resource lookup.
        var resolvedAppName: String = if (labelRes == 0)
            applicationInfo.nonLocalizedLabel.toString() else getString(labelRes)

        textView?.text = resolvedAppName
        // Debug only subscription clicker
        textView?.setOnClickListener {
            toggleDebugSubscription()
        }
        // Apply configured name color if provided
        val nameColor = splashConfig.appNameColor
        if (nameColor != 0) textView?.setTextColor(nameColor)
        // Apply configured name size in sp if > 0
        if (splashConfig.appNameSize > 0) textView?.textSize = splashConfig.appNameSize
        // Set app name font
        if (splashConfig.appNameFont > 0) {
            // A font set directly in splashConfig takes precedence over fonts.defaultAppNameFont;
            // if both are 0, the layout's font stays.
            textView?.typeface = ResourcesCompat.getFont(this, splashConfig.appNameFont)
        } else if (splashConfig.fonts.defaultAppNameFont > 0) {
            textView?.typeface = ResourcesCompat.getFont(
                this,
                splashConfig.fonts.defaultAppNameFont
            )
        }

        // Apply all caps if configured
        textView?.isAllCaps = splashConfig.appNameAllCaps

        if (splashConfig.splitAppName) {
            // Puts each word on its own line; for example, "Rock Identifier Pro" becomes
            // "Rock\nIdentifier\nPro".
            resolvedAppName = resolvedAppName.replace(" ", "\n")
            textView?.text = resolvedAppName
        }
        // Makes everything before the first separator bold; for example, "Rock Identifier" shows
        // "Rock" in bold and " Identifier" in plain text. A name with no separator, or one that
        // starts with one, stays plain.
        if (splashConfig.boldFirstWord) {
            // create a bold style for the first word
            val firstWordEndIndexByNewLine = resolvedAppName.indexOf("\n")
            val firstWordEndIndexBySpace = resolvedAppName.indexOf(" ")

            // The newline is checked first because splitAppName has already replaced every space
            // with a newline.
            if (firstWordEndIndexByNewLine > 0) {
                val firstWord = resolvedAppName.substring(0, firstWordEndIndexByNewLine)
                val rest = resolvedAppName.substring(firstWordEndIndexByNewLine)

                val spannable = SpannableStringBuilder()
                spannable.append(firstWord, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(rest)
                textView?.setText(spannable, TextView.BufferType.SPANNABLE)
            } else if (firstWordEndIndexBySpace > 0) {
                val firstWord = resolvedAppName.substring(0, firstWordEndIndexBySpace)
                val rest = resolvedAppName.substring(firstWordEndIndexBySpace)
                val spannable = SpannableStringBuilder()
                spannable.append(firstWord, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(rest)
                textView?.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        }
        circularProgress = findViewById(R.id.circular_progress)
        linearProgress = findViewById(R.id.linear_progress)

        // Calculate progress interval with UserStats
        val userStats = UserStats(this)
        // UserStats derives the total run time from 12000 ms. startProgressTimer then ticks every
        // hundredth of it; for example, 12000 gives 120 ms per percent and 99% after about 11.9 s.
        val progressIntervalMS: Long = userStats.progressIntervalMs(12000L)
        startProgressTimer(progressIntervalMS)
        val progressColor = splashConfig.progressColor
        // A color of 0 keeps the indicators' theme color; the same rule applies to the track color
        // below.
        if (progressColor != 0) {
            findViewById<CircularProgressIndicator?>(R.id.circular_progress)?.setIndicatorColor(progressColor)
            linearProgress?.setIndicatorColor(progressColor)
            circularProgress?.setIndicatorColor(progressColor)
        }
        val progressTrackColor = splashConfig.progressTrackColor
        if (progressTrackColor != 0) {
            findViewById<CircularProgressIndicator?>(R.id.circular_progress)?.setTrackColor(progressTrackColor)
            linearProgress?.setTrackColor(progressTrackColor)
            circularProgress?.setTrackColor(progressTrackColor)
        }
        // Apply subtitle customizations if provided
        val subtitleColor = splashConfig.subtitleColor
        if (subtitleColor != 0) {
            findViewById<TextView?>(R.id.tv_subtitle)?.setTextColor(subtitleColor)
        }
        val subtitleFont = splashConfig.subtitleFont
        // A subtitle font set in splashConfig takes precedence over fonts.defaultSubtitleFont.
        if (subtitleFont != 0) {
            findViewById<TextView?>(R.id.tv_subtitle)?.typeface = ResourcesCompat.getFont(this, subtitleFont)
        } else if (splashConfig.fonts.defaultSubtitleFont > 0) {
            findViewById<TextView?>(R.id.tv_subtitle)?.typeface = ResourcesCompat.getFont(
                this,
                splashConfig.fonts.defaultSubtitleFont
            )
        }

        // Set splash animation from configured resource id
        val animRes = splashConfig.animationRes
        // Only a positive resource id replaces the Lottie animation that the layout declares.
        if (animRes > 0) {
            findViewById<LottieAnimationView?>(R.id.lottie_animation)?.setAnimation(animRes)
        }

        // These are set without a null check, so a null drawable in splashConfig clears any image
        // that the layout gives.
        findViewById<ImageView?>(R.id.iv_bottom_image)?.setImageDrawable(splashConfig.bottomImage)

        findViewById<ImageView?>(R.id.iv_footer_image)?.setImageDrawable(splashConfig.footerImage)

    }

    /**
     * Called after Adjust has initialised. The Adjust adid arrives in a callback and becomes both
     * the AppLovin user identifier and the stored IdentityStore user id.
     */
    private fun initAppLovin() {
        val settings = AppLovinSdk.getInstance(this).settings
        Adjust.getAdid { adid ->
            settings.setUserIdentifier(adid)
            IdentityStore.get(AppContext).setUserId(adid)
        }
    }

    /**
     * OneSignal must start before Adjust, because initAdjust reads the OneSignal device state.
     * After the subclass hook runs, the next activity is chosen, and then the flow ends in
     * waitForAdapty, in the interstitial, or in direct navigation.
     */
    private fun runSplashFlow() {
        initOneSignal()
        initAdjust()
        UserStats(this).markLaunched()
        AnalyticsSetup.attach(this)
        onSplashStart()
        // Decide next activity based on tutorial frequency
        val showTutorial = shouldShowTutorial() && premiumActivityClass != null
        if (showTutorial) getSharedPreferences(application.packageName, MODE_PRIVATE).edit()
            .putLong("tutorial_last", System.currentTimeMillis()).apply()
        // Without a premium class, the target is always mainActivityClass.
        this.nextActivityClass = if (showTutorial && premiumActivityClass != null)
            premiumActivityClass
        else
            mainActivityClass
        val adConfig = splashAd
        val placement = adConfig?.placement
        // The ad path needs three things: the user is not ad-free, no other ad is on screen, and
        // the placement's remote flag is true. A null placement passes the last check.
        if (!AdGate.isAdFree() && !AdActivityChecker.isAdShowing() && (placement == null || RemoteConfig.values.getBoolean(
                placement
            ))
        ) {
            var adTimeoutMs =
                RemoteConfig.values.getLong("s1_timeout") * 1000
            if (adTimeoutMs == 0L) adTimeoutMs = 30_000
            // A premium app goes to waitForAdapty, which does not use adTimeoutMs; other apps show
            // the interstitial once Adapty is ready.
            if (isPremiumApp) waitForAdapty() else initAdapty { showSplashInterstitial(adTimeoutMs) }
        } else initAdapty {
            // The progress bar is stopped before navigating so that it does not keep ticking
            // behind the next screen.
            progressTimer.cancel()
            navigateToNext()
            Log.d("MYM_Splash", "!!!!!!! Splash enable key = ${placement?.let {
                RemoteConfig.values.getBoolean(it)}} !!!!!!!")
        }
    }

    /**
     * Reached from the consent coroutine on the first run, or straight from init when SplashState
     * is already initiated. s1_loading_time_in_ms is stored only when it is positive.
     */
    private fun runAfterAsyncFirstRunning() {
        initAdMost()
        val startInterLoadingTime =
            RemoteConfig.values.getLong("s1_loading_time_in_ms")
        if (startInterLoadingTime > 0) UserStats(this)
            .setLoadingTime(startInterLoadingTime)

        if (applovinKey.isNullOrEmpty()) {
            Log.d(
                "MYM_Splash_Async",
                "applovin remote config key string " + "is null or empty in code!"
            )
            runSplashFlow()
            return
        }
        // The AppLovin SDK key comes from remote config; both the key name in code and its remote
        // value must be non-empty.
        val applovinRemoteConfigKey = RemoteConfig.values.getString(applovinKey!!)
        if (applovinRemoteConfigKey.isEmpty()) {
            Log.d(
                "MYM_Splash_Async",
                "applovin remote config key parameter " + "is empty in remote config parameters!"
            )
            runSplashFlow()
            return
        }
        lifecycleScope.launch {
            val startInner = Calendar.getInstance().timeInMillis
            AnalyticsLogger.logEvent(
                this@BaseStartActivity,
                "Applovin init started."
            )
            Log.d("MYM_Splash_Async", "Applovin init started.")
            // Lazy, so on a premium app it is only started while the flow continues, and on other
            // apps awaitAll starts it and waits for it.
            val applovinAsync = async(start = CoroutineStart.LAZY) {
                suspendCoroutine<Boolean> { cont ->

                    AppLovinHelper.init(
                        this@BaseStartActivity,
                        applovinRemoteConfigKey
                    ) {
                        val bundle = Bundle()
                        val diff2 = Calendar.getInstance().timeInMillis - startInner
                        bundle.putLong("time2", diff2)
                        AnalyticsLogger.logEvent(
                            this@BaseStartActivity,
                            "Applovin init completed.",
                            bundle
                        )
                        Log.d("MYM_Splash_Async", "Applovin init completed. time = $diff2")
                        cont.resume(true)
                    }
                }
            }
            if (!isPremiumApp)
                awaitAll(applovinAsync)
            else
                applovinAsync.start()

            val bundle = Bundle()
            // This is measured from onCreate's startTime, not from startInner, so it covers remote
            // config, consent and AppLovin together.
            val diff = Calendar.getInstance().timeInMillis - startTime
            bundle.putLong("time2", diff)
            AnalyticsLogger.logEvent(
                this@BaseStartActivity,
                "Remote,Consent,Applovin init completed.",
                bundle
            )
            Log.d(
                "MYM_Splash_Async",
                "Remote, Consent and Applovin init completed. time = $diff"
            )
            // runSplashFlow runs on the main thread inside lifecycleScope, so a destroyed activity
            // never reaches it.
            runSplashFlow()
        }
    }

    /**
     * Timer.schedule(task, delay, period) runs with a fixed delay on the Timer thread. Each tick
     * adds 1 until progress reaches 99, and then the timer cancels itself. progressIntervalMS must
     * be at least 100, because Timer rejects a period of 0.
     */
    private fun startProgressTimer(progressIntervalMS: Long) {
        progressTimer.schedule(object : TimerTask() {
            override fun run() {
                if (progress < 99) {
                    progress++
                    mainHandler.post {
                        linearProgress?.progress = progress
                        circularProgress?.progress = progress
                        // The posted block reads the field when it runs, so it may show a value
                        // later than the one that was just set.
                        percentText?.text = "$progress%"
                    }
                } else {
                    progressTimer.cancel()
                }
            }
        }, 0L, progressIntervalMS/ 100)
    }

    /**
     * Must run after runSplashFlow has set nextActivityClass, because buildNextIntent is evaluated
     * when the loader is built. On this path, navigation is handed to the loader through
     * setNextIntent, and navigateToNext is not called.
     */
    private fun showSplashInterstitial(adLoadTimeoutMs: Long) {
        // If no splash ad configured, just continue navigation immediately
        if (splashAd == null) {
            progressTimer.cancel()
            navigateToNext()
            Log.d("MYM_Splash_Async", "Splash inters is null!")
            Log.d("MYM_Splash", "Splash inters is null!")
            return
        }
        // Load and show the splash interstitial, then continue to the next activity
        AdLoader(this).request(splashAd?.withTimeout(adLoadTimeoutMs.toInt())).setShownListener(
            object : AdEvents.ShownListener {
                override fun onAdShown(
                    requestCode: Int, adEvents: Class<out AdUnit?>?, placementId: String, rev: Double?
                ) {
                    progressTimer.cancel()
                    // The shown callback passes the ad revenue to the subclass's listener, which
                    // may be null.
                    splashListener?.onFinished(rev)
                    AnalyticsLogger.logEvent(this@BaseStartActivity, "splash_finished")
                }
            }).setFailedListener(object : AdEvents.FailedListener() {
            override fun onAdFailed(
                activity: Activity, requestCode: Int, adEvents: Class<out AdUnit?>?,
                byMediationFailure: Boolean, shown: Boolean
            ) {
                progressTimer.cancel()
                // The failure is handed to the default FailedListener handling, and the percentage
                // is then forced to 100%, since the timer stops at 99 at most.
                super.onAdFailed(activity, requestCode, adEvents, byMediationFailure, shown)
                percentText?.text = "100%"
            }
        }).setNextIntent(buildNextIntent()).build().setPlacement(splashPlacement).show()
    }


    /**
     * Chains Adapty init, fetchPaywall and fetchPaywallProducts. The products callback and both
     * error callbacks navigate only when there is no distinct premium activity. A null paywall
     * without an error navigates nowhere, and in that case the 15-second timeout is the remaining
     * exit.
     */
    private fun waitForAdapty() {
        val activity = this@BaseStartActivity
        initAdapty {
            val placementId = adaptyPlacement
            AdaptyHelper.fetchPaywall(placementId, object:
                AdaptyHelper.PaywallReceivedListener {
                override fun onPaywallReceived(paywall: AdaptyPaywall?) {
                    if (paywall != null) {
                        AdaptyHelper.fetchPaywallProducts(paywall, object: AdaptyHelper.PaywallProductsListener {
                            override fun onProductsReceived(products: List<AdaptyPaywallProduct?>?) {
                                Log.d("MYM_Adapty", "start onProductsReceived")
                                if (premiumActivityClass == null || mainActivityClass == premiumActivityClass) {
                                    Log.d("MYM_Adapty", "start onProductsReceived goToNextActivity")
                                    Log.d("MYM_Splash", "start onProductsReceived goToNextActivity")
                                    // The fallback timer is cancelled so that it does not fire
                                    // after this navigation, although navigated would block a
                                    // second navigation anyway.
                                    if (timeoutTimer != null) timeoutTimer!!.cancel()
                                    navigateToNext()
                                }
                            }

                            override fun onError(errorMessage: String?) {
                                Log.d("MYM_Adapty", "onError")
                                if (premiumActivityClass == null || mainActivityClass == premiumActivityClass) {
                                    Log.d("MYM_Adapty", "start onError goToNextActivity")
                                    Log.d("MYM_Splash", "start onError goToNextActivity")
                                    if (timeoutTimer != null) timeoutTimer!!.cancel()
                                    navigateToNext()
                                }
                            }
                        })
                    }
                }

                override fun onError(errorMessage: String?) {
                    Log.d("MYM_Adapty", "onError")
                    if (premiumActivityClass == null || mainActivityClass == premiumActivityClass) {
                        Log.d("MYM_Adapty", "start onError goToNextActivity")
                        Log.d("MYM_Splash", "start onError goToNextActivity")
                        if (timeoutTimer != null) timeoutTimer!!.cancel()
                        navigateToNext()
                    }
                }
            }, PaywallConfig.localeFor(activity), AdaptyPaywall.FetchPolicy.Default, PaywallConfig.loadTimeout())
        }
        // With a distinct premium activity, navigation happens right away while the Adapty chain
        // started above keeps running, and that screen receives adaptyPlacement through the intent
        // extras.
        if (premiumActivityClass != null && mainActivityClass != premiumActivityClass) {
            Log.d("MYM_Adapty", "after adapty init and get paywall and product. goToNextActivity")
            Log.d("MYM_Splash", "after adapty init and get paywall and product. goToNextActivity")
            navigateToNext()
        } else {
            // The interval equals the total time, so onTick does nothing and onFinish navigates
            // after 15 s unless Adapty has navigated first.
            timeoutTimer = object : CountDownTimer(15000L, 15000L) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    Log.d("MYM_Adapty", "adapty loading time timeout! goToNextActivity")
                    Log.d("MYM_Splash", "adapty loading time timeout! goToNextActivity")
                    navigateToNext()
                }
            }
            timeoutTimer!!.start()
        }
    }

    /**
     * Consumes the pending interstitial flag that UserStats stores. It is called after Adjust
     * completes, so the revenue event goes through an initialised RevenueTracker.
     */
    private fun showPendingInterstitial() {
        val userStats = UserStats(this)
        if (userStats.isPendingInterstitial) {
            if (revenueAdPlacement?.isEmpty() == true) return
            // Reset pending flag
            userStats.isPendingInterstitial = false

            revenueAdPlacement?.let { RevenueTracker.trackEvent(this, it, null) }
        }
    }

    /**
     * Runs before any ad or tutorial decision, so AdGate already holds the stored subscription
     * state when runSplashFlow and shouldShowTutorial query it. The observer only logs changes.
     */
    private fun checkSubscription() {
        // For debug APKs, check debug subscription flag
        if (ActivityUtils.isDebugApk(this)) {
            val us = UserStats(this)
            if (us.isSubscribed) {
                // In a debug APK, a debug subscription stored by toggleDebugSubscription is
                // applied again on each launch.
                AdGate.enableDebugSubscription(this)
                Toast.makeText(this, "Debug APK subscribed.", Toast.LENGTH_SHORT).show()
            }
        }

        val userStats = UserStats(this)
        // Update AdGate with the stored subscription state
        val wasSubscribed = userStats.wasSubscribed()
        AdGate.setSubscribed(wasSubscribed)
        // Observe premium state
        subscriptionObserver?.let {
            it.observe(object : PaywallCallback {
                override fun onSubscriptionStatusChanged(subscribed: Boolean?) {
                    Log.d("MYM_Splash", "base start activity subscribed:$subscribed")
                }
            })
        } ?: Log.d(
            "MYM_Splash",
            "base start activity app has no subscription"
        )
    }
    /**
     * Only counts taps in a debug APK. Taps 3, 6, 9 and so on flip the stored flag, show a toast,
     * and switch AdGate's debug subscription to match.
     */
    private fun toggleDebugSubscription() {
        if (ActivityUtils.isDebugApk(this)) {
            debugTapCount++
            if (debugTapCount % 3 == 0) {
                val alreadySubscribed = UserStats(this).isSubscribed
                // Toggle state
                val newState = !alreadySubscribed
                UserStats(this).isSubscribed = newState

                Toast.makeText(
                    this,
                    "Debug APK subscribed = " + newState,
                    Toast.LENGTH_SHORT
                ).show()
                // Update ad gate of ad manager
                if (!alreadySubscribed)
                    AdGate.enableDebugSubscription(this)
                else
                    AdGate.disableDebugSubscription(this)
            }
        }
    }

    /**
     * checkSubscription comes first so that AdGate is set before the SDK flow. SplashState is
     * marked before remote config starts, so a later splash skips remote config and consent and
     * goes straight to runAfterAsyncFirstRunning.
     */
    private fun init() {
        Log.d("MYM_Splash_Async", "isPremiumApp = $isPremiumApp")
        checkSubscription()
        // If already initiated don't run it again
        Log.d("MYM_Splash_Async", "splash initiated = " + SplashState.isInitiated())
        if (!SplashState.isInitiated()) {
            SplashState.setInitiated(true)
            initRemoteConfigAndGoogleConsent()
        } else {
            runAfterAsyncFirstRunning()
        }
    }
    /**
     * The extras tell the next screen which main activity to open, whether the app is premium, and
     * which Adapty placement to use. If createIntent returns null, the safe calls make the result
     * null as well.
     */
    private fun buildNextIntent(): Intent? {
        return ActivityUtils.createIntent(this, nextActivityClass)
            ?.putExtra("main_activity", mainActivityClass)
            ?.putExtra("is_premium_app", isPremiumApp)
            ?.putExtra("adapty_placement", adaptyPlacement)
    }
    /**
     * Only the first call acts; later calls from the ad, Adapty or timeout paths return at once.
     * The intent is built after the delay, using the nextActivityClass current at that moment.
     */
    private fun navigateToNext() {
        if (navigated) return
        navigated = true
        Log.d("MYM_Splash", "!!!!!!! Splash go to next activity !!!!!!!")
        AnalyticsLogger.logEvent(this, "splash_finished")

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            val intent = buildNextIntent()
            startActivity(intent)
            finish()  // finish so user doesn't come back to splash on back press
        }, if(isPremiumApp) 2500L else 500L)
    }

    /**
     * force is false, so the consent SDK decides whether to show a form. The shown flag goes to
     * AdMost first and then to the subclass, and the error callback is ignored.
     */
    private fun showConsentThen(onConsentDone: Runnable) {
        val activity = this@BaseStartActivity
        AdConsent.show({
            onConsentDone.run()
        }, activity, /* force = */ false, { shown ->
            AdMost.getInstance().setUserConsent(shown)
            activity.onConsentResult(shown)
        }) { errorCode, errorMessage ->
            // error ignored
        }
    }

    /**
     * Ad-free users, and users who already have an ad on screen, never get the tutorial. "once" is
     * true only until tutorial_last has been stored, and "daily" asks ActivityUtils.isNewDay about
     * the stored time.
     */
    private fun shouldShowTutorial(): Boolean {
        if (AdGate.isAdFree()) return false
        if (AdActivityChecker.isAdShowing()) return false

        val tutorialFrequency =
            RemoteConfig.values.getString("tutorial_frequency")
        // An unknown, empty or missing value falls through to return true. runSplashFlow writes
        // tutorial_last each time it opens the tutorial.
        when (tutorialFrequency) {
            "none" -> return false
            "always" -> return true
            "once" -> {
                val prefs = getSharedPreferences(application.packageName, MODE_PRIVATE)
                val last = PrefsStore(prefs)
                    .getLong("tutorial_last", 0L)
                return last == 0L
            }

            "daily" -> {
                val prefs = getSharedPreferences(application.packageName, MODE_PRIVATE)
                val last = PrefsStore(prefs)
                    .getLong("tutorial_last", 0L)
                return ActivityUtils.isNewDay(last)
            }
        }

        return true
    }

    /**
     * The layout must be set before setupSplashViews looks up views, and startTime must be set
     * before init so that the logged total covers the whole flow.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_start)
        startTime = Calendar.getInstance().timeInMillis
        AnalyticsLogger.logEvent(this, "splash_page_seen")

        setImmersiveLayout()

        // Back press tracking for splash
        trackBackPress(this, "splash_back_click", null)

        // Notifications
        if (intent.getBooleanExtra("notification_clicked", false)) {
            // Logs "<type>_notification_clicked"; for example, a type of "daily" gives
            // "daily_notification_clicked", and a missing type gives "null_notification_clicked".
            AnalyticsLogger.logEvent(
                this,
                intent.getStringExtra("notification_type") + "_notification_clicked"
            )
        }

        // Set up splash views
        setupSplashViews()

        // Start subscription check and SDK initialization
        init()
    }

    override fun onDestroy() {
        // A splash left before it completes stops its progress and its fallback timeout.
        progressTimer.cancel()
        timeoutTimer?.cancel()
        super.onDestroy()
    }
}
