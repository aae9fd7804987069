package rating

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import app.remoteconfig.RemoteConfig
import com.renviren.android.rockidentifier.R
import rate.RateCallback

/**
 * Asks for a star rating while the remote "rate_enable" is on. A rating of at least the remote
 * "min_rate_limit_to_go_store" stars opens the app's store page.
 */
class RateDialog(private val activity: Activity, private val callback: RateCallback) {

    /**
     * Counts the calls under [key]: the dialog shows on the first call and then on every
     * [frequency]th call, at most [maxShows] times in all.
     */
    fun showWithFrequency(key: String, frequency: Int, maxShows: Int) {
        if (!RemoteConfig.getBoolean("rate_enable")) return
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val calls = prefs.getInt(key, 0)
        val shown = prefs.getInt(key + SHOWN_SUFFIX, 0)
        prefs.edit().putInt(key, calls + 1).apply()
        if (calls % frequency != 0 || shown >= maxShows) return
        prefs.edit().putInt(key + SHOWN_SUFFIX, shown + 1).apply()
        show()
    }

    private fun show() {
        val ratingBar = RatingBar(activity).apply {
            numStars = 5
            stepSize = 1f
        }
        // The dialog stretches its view to its width: the stars sit centred at their own width inside.
        val starRow = FrameLayout(activity).apply {
            addView(ratingBar, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.rate_title)
            .setView(starRow)
            .setPositiveButton(R.string.rate_button) { _, _ -> onRated(ratingBar.rating.toInt()) }
            .setNegativeButton(R.string.rate_later) { _, _ -> callback.onRateResult(false, false, 0) }
            .show()
    }

    private fun onRated(stars: Int) {
        val toStore = stars >= RemoteConfig.getLong("min_rate_limit_to_go_store") && openStore()
        callback.onRateResult(true, toStore, stars)
    }

    private fun openStore(): Boolean {
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    companion object {
        private const val PREFS = "rate_dialog"
        private const val SHOWN_SUFFIX = "_shown"
    }
}
