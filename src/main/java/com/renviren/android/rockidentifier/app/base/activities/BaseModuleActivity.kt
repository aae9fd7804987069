package com.renviren.android.rockidentifier.app.base.activities

import ads.AdSlots
import ads.AdUnit
import ads.InterstitialBuilder
import ads.InterstitialManager
import adunits.InterstitialConfig
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.util.ShareHelper

/**
 * Base of the feature screens (identifier, detector, stories). Each names its module and the
 * remote keys of its banner, native and interstitial ads; the base runs the interstitial step
 * before the screen's actions.
 */
abstract class BaseModuleActivity : AppCompatActivity() {

    abstract val moduleName: String
    abstract val bannerEnabledKey: String
    abstract val nativeEnabledKey: String
    abstract val interstitialEnabledKey: String

    private val interstitial: InterstitialManager by lazy {
        InterstitialBuilder(this).adUnit(InterstitialConfig(interstitialEnabledKey))
            .revenueListener(object : InterstitialManager.RevenueListener {
                override fun onAdRevenue(requestId: Int, adUnit: Class<out AdUnit?>?, tag: String?, ecpm: Double?) {
                    ShareHelper.logAdRevenue(this@BaseModuleActivity, ecpm)
                }
            }).build()
    }

    /**
     * The interstitial step of the module: [then] runs once it is over, whether an ad showed or
     * not. [frequencyKey] names the remote frequency (null: the app's); [force] ignores it.
     */
    fun onAdProcessCompleted(force: Boolean, frequencyKey: String?, then: () -> Unit) {
        interstitial.withPlacement(moduleName)?.show(force, frequencyKey) { then() }
    }

    /** The module's banner slot (see [AdSlots]). */
    fun showBannerAd(adWrapper: LinearLayout?, loading: LinearLayout?, error: LinearLayout?) =
        AdSlots.show(this, "${moduleName}_banner", bannerEnabledKey, adWrapper, loading, error)

    /** The module's native slot (see [AdSlots]). */
    fun showNativeAd(adWrapper: LinearLayout?, loading: LinearLayout?, error: LinearLayout?) =
        AdSlots.show(this, "${moduleName}_native", nativeEnabledKey, adWrapper, loading, error)
}
