/*
 * Small static helpers that Java code can call directly through JvmStatic: lifecycle checks, unit
 * and date checks, and safe intent launches.
 */
package app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.Calendar

/**
 * Activity, fragment and context checks and small intent helpers shared by the whole app.
 */
object ActivityUtils {

    /**
     * Uses the display's density; for example, 16 dp at density 2.0 gives 32 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /** True for a debuggable (debug) build of the app. */
    @JvmStatic
    fun isDebugApk(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** True when [lastMillis] lies on an earlier calendar day than today (or was never set). */
    @JvmStatic
    fun isNewDay(lastMillis: Long): Boolean {
        // Both calendars use the default time zone, so the day boundary is local midnight.
        val last = Calendar.getInstance().apply { timeInMillis = lastMillis }
        val now = Calendar.getInstance()
        return last.get(Calendar.YEAR) != now.get(Calendar.YEAR) ||
            last.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Returns null instead of throwing when no class is given.
     */
    @JvmStatic
    fun createIntent(context: Context, activityClass: Class<*>?): Intent? =
        activityClass?.let { Intent(context, it) }

    /**
     * Null or empty gives false; any sign or decimal point, as in "-1" or "1.5", also gives false.
     */
    @JvmStatic
    fun isNumeric(value: String?): Boolean = !value.isNullOrEmpty() && value.all { it.isDigit() }

    /**
     * A null activity counts as finishing, so callers can skip UI work with a single check.
     */
    @JvmStatic
    fun isFinishingOrDestroyed(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /** Usable for showing UI: alive and its fragment state not yet saved. */
    @JvmStatic
    fun isValid(activity: Activity?): Boolean =
        !isFinishingOrDestroyed(activity) &&
            !(activity is FragmentActivity && activity.supportFragmentManager.isStateSaved)

    /**
     * Only an Activity context is checked for being finished; any other non-null context counts as
     * available.
     */
    @JvmStatic
    fun isContextUnavailable(context: Context?): Boolean =
        context == null || (context is Activity && isFinishingOrDestroyed(context))

    /**
     * The host activity is checked too, so a fragment that is still added to a finishing activity
     * counts as unavailable.
     */
    @JvmStatic
    fun isFragmentUnavailable(fragment: Fragment?): Boolean =
        fragment == null || !fragment.isAdded || fragment.isDetached || isFinishingOrDestroyed(fragment.activity)

    /**
     * The non-null assertion is only reached when the first check was false, which means fragment
     * is non-null.
     */
    @JvmStatic fun isFragmentInvalid(fragment: Fragment?) = isFragmentUnavailable(fragment) || fragment!!.isStateSaved

    /** No build of this app turns the sensor check off. */
    @JvmStatic
    fun isSensorCheckDisabled(context: Context?): Boolean = false

    /**
     * A smallest screen width of 600 dp or more counts as a tablet; a null context gives false.
     */
    @JvmStatic
    fun isTablet(context: Context?): Boolean =
        context != null && context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        // When no app can open the link, the exception is swallowed and nothing happens.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    @JvmStatic
    fun openMarket(activity: Activity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // With no store app installed, the same listing is opened as a web page instead.
            openUrl(activity, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}
