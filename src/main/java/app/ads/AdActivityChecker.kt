package app.ads

import android.app.Activity
import android.app.ActivityManager
import app.base.AppBase

/** Tells whether a full-screen ad of an ad network is in front. */
object AdActivityChecker {
    private val adPackages = listOf("admost.", "com.applovin.", "com.google.android.gms.ads.", "com.facebook.ads.")

    private fun isAdClass(className: String?) = className != null && adPackages.any { className.startsWith(it) }

    @JvmStatic
    fun isAdActivity(activity: Activity): Boolean = isAdClass(activity.javaClass.name)

    /** True when the top activity of one of the app's tasks is an ad network's. */
    @JvmStatic
    fun isAdShowing(): Boolean {
        val manager = AppBase.instance.getSystemService(ActivityManager::class.java) ?: return false
        return manager.appTasks.any { isAdClass(it.taskInfo.topActivity?.className) }
    }
}
