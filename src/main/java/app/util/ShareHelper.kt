/*
 * Forwards ad revenue both to RevenueTracker's threshold events and to AnalyticsLogger. It also
 * opens a share chooser with optional text followed by a store link built from the package name.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.revenue.RevenueTracker
import app.analytics.AnalyticsLogger
import res.StringRes

class ShareHelper {
    companion object {
        fun logAdRevenue(context: Context, revenue: Double?) {
            RevenueTracker.trackThresholdEvents(context, revenue, StringRes.revenue_event_5, StringRes.revenue_event_100)

            AnalyticsLogger.logAdRevenue(context, revenue)
        }

        fun shareApp(context: Context, packageName: String, shareText: String) {
            // trimIndent leaves the text followed by a line break, so the link starts on its own
            // line; empty text yields the link alone.
            val appDesc = if (TextUtils.isEmpty(shareText)) "" else """
         $shareText
         
         """.trimIndent()
            val body = appDesc + "https://play.google.com/store/apps/details?id=" + packageName

            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, body)
            context.startActivity(Intent.createChooser(sharingIntent, context.getString(StringRes.share_chooser_title)))
        }
    }
}
