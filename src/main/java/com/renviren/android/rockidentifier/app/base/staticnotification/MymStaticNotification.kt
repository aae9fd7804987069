/*
 * Posts and cancels one ongoing notification whose text comes from two string resources.
 * Builder.build creates the object, stores it as the process-wide instance and posts it if the
 * stored choice is on. setEnabled saves the choice, then posts through that instance or cancels by
 * id. The choice lives in its own preferences file, which isEnabled reads with true as the
 * default.
 */
package com.renviren.android.rockidentifier.app.base.staticnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * An ongoing notification with a fixed title and text whose tap opens the app. It shows while enabled; the choice is
 * kept in preferences (on until the user turns it off).
 */
class MymStaticNotification private constructor(
    private val titleRes: Int,
    private val textRes: Int,
    private val smallIcon: Int
) {

    class Builder(private val context: Context, private val titleRes: Int, private val textRes: Int) {
        private var smallIcon: Int = android.R.drawable.ic_dialog_info

        fun smallIcon(resId: Int): Builder {
            smallIcon = resId
            return this
        }

        fun build(): MymStaticNotification {
            val notification = MymStaticNotification(titleRes, textRes, smallIcon)
            // The instance is stored before posting so that a later setEnabled(true) can repost. A
            // second build replaces the earlier instance.
            instance = notification
            if (notification.isEnabled(context)) notification.show(context)
            return notification
        }
    }

    fun isEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_ENABLED, true)

    private fun show(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists only updates its name, so repeated posts
            // keep the first importance. The channel name follows the title string.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(titleRes), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(context.getString(titleRes))
            .setContentText(context.getString(textRes))
            .setOngoing(true)
        // Without a launcher intent, the notification is posted with no tap action.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(context, NOTIFICATION_ID, it, PendingIntent.FLAG_IMMUTABLE)
            )
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    companion object {
        const val CHANNEL_ID = "static_notification"
        const val NOTIFICATION_ID = 1001
        private const val KEY_ENABLED = "enabled"

        private var instance: MymStaticNotification? = null

        @JvmStatic
        fun instanceOrNull(): MymStaticNotification? = instance

        /** Keeps the choice and posts or cancels the notification; [listener] gets the state applied. */
        @JvmStatic
        fun setEnabled(context: Context, enabled: Boolean, listener: ((Boolean) -> Unit)?) {
            prefs(context).edit().putBoolean(KEY_ENABLED, enabled).apply()
            // Enabling before any build only saves the choice. With instance null nothing shows
            // now, but the next build reads the saved true and posts.
            if (enabled) {
                instance?.show(context)
            } else {
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
            }
            listener?.invoke(enabled)
        }

        /**
         * The file name reuses CHANNEL_ID, so changing that constant also drops every saved
         * choice.
         */
        private fun prefs(context: Context) =
            context.getSharedPreferences(CHANNEL_ID, Context.MODE_PRIVATE)
    }
}
