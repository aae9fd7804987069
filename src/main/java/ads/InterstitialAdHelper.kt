package ads

import android.app.Activity
import adunits.InterstitialConfig
import app.util.ShareHelper
import com.renviren.android.rockidentifier.app.base.activities.BaseModuleActivity

/**
 * A one-off interstitial step in a screen: the module's interstitial key (the main one outside a
 * module) enables it, and [onComplete] gets whether an ad showed, the request and the placement.
 */
class InterstitialAdHelper(
    private val activity: Activity,
    private val onComplete: (shown: Boolean, requestCode: Int, placement: String) -> Unit
) {
    /** Counts the request of [placement]: the [first] one shows an ad, then every [every]-th. */
    fun show(placement: String, first: Int, every: Int) {
        val enableKey = (activity as? BaseModuleActivity)?.interstitialEnabledKey ?: MAIN_KEY
        InterstitialBuilder(activity).adUnit(InterstitialConfig(enableKey))
            .revenueListener(object : InterstitialManager.RevenueListener {
                override fun onAdRevenue(requestId: Int, adUnit: Class<out AdUnit?>?, tag: String?, ecpm: Double?) {
                    ShareHelper.logAdRevenue(activity, ecpm)
                }
            }).build()
            .withPlacement(placement)
            ?.showIfDue({ AdFrequency.isDue(activity, placement, first, every) }) { shown ->
                onComplete(shown, first, placement)
            }
    }

    private companion object {
        const val MAIN_KEY = "main_inters_enable"
    }
}
