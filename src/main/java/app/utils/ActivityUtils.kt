package app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object ActivityUtils {

    fun isUnavailable(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    fun isActivityUnavailable(activity: Activity?): Boolean = isUnavailable(activity)
    fun isActivityUnusable(activity: Activity?): Boolean = isUnavailable(activity)

    fun isContextUnavailable(context: Context?): Boolean = context == null || (context is Activity && isUnavailable(context))
    fun isContextUnusable(context: Context?): Boolean = isContextUnavailable(context)

    fun isFragmentUnavailable(fragment: Fragment?): Boolean =
        fragment == null || !fragment.isAdded || fragment.isDetached || fragment.activity == null
    fun isFragmentUnusable(fragment: Fragment?): Boolean = isFragmentUnavailable(fragment)

    fun isTablet(context: Context?): Boolean =
        context != null && context.resources.configuration.smallestScreenWidthDp >= 600

    fun openUrl(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun openMarket(activity: Activity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}
