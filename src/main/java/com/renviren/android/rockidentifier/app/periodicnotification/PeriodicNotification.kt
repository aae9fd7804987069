/*
 * Schedules a repeating alarm and posts a reminder notification each time it fires. Builder.build
 * stores the object as the process-wide instance and schedules the alarm. The alarm's broadcast
 * reaches Receiver, which calls post on that instance. Both schedule and post read the remote
 * config when they run, so turning "notif_enable" off stops posting at the next fire even before
 * the next build.
 */
package com.renviren.android.rockidentifier.app.periodicnotification

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.remoteconfig.RemoteConfig

/**
 * A reminder posted every "notif_mins" minutes while "notif_enable" is on, with the "notif_title", "notif_ticker"
 * and "notif_content" texts of the remote config. Its tap opens the activity given to [Builder.activityToOpen] with
 * the extras "notification_clicked" and "notification_type".
 */
class PeriodicNotification private constructor(
    private val smallIcon: Int,
    private val activityToOpen: Class<out Activity>?
) {

    class Builder(private val context: Context) {
        private var smallIcon: Int = android.R.drawable.ic_dialog_info
        private var activityToOpen: Class<out Activity>? = null

        fun smallIcon(resId: Int): Builder {
            smallIcon = resId
            return this
        }

        fun activityToOpen(activity: Class<out Activity>): Builder {
            activityToOpen = activity
            return this
        }

        fun build(): PeriodicNotification {
            val notification = PeriodicNotification(smallIcon, activityToOpen)
            instance = notification
            notification.schedule(context.applicationContext)
            return notification
        }
    }

    private fun schedule(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The same request code and intent give the same PendingIntent on every build. The cancel
        // below and a new setInexactRepeating therefore replace the earlier alarm instead of
        // adding another.
        val alarm = PendingIntent.getBroadcast(
            context, REQUEST_CODE, Intent(context, Receiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val values = RemoteConfig.values
        // Converts minutes to milliseconds: a "notif_mins" of 30 gives 1,800,000 ms. Zero or a
        // negative value cancels the alarm, just as a disabled flag does.
        val intervalMillis = values.getLong("notif_mins") * 60_000L
        if (!values.getBoolean("notif_enable") || intervalMillis <= 0) {
            alarmManager.cancel(alarm)
            return
        }
        // The first fire comes one interval from now. Inexact repeating lets the system shift each
        // fire to batch it with other alarms.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis, intervalMillis, alarm
        )
    }

    fun post(context: Context) {
        val values = RemoteConfig.values
        if (!values.getBoolean("notif_enable")) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(values.getString("notif_title"))
            .setTicker(values.getString("notif_ticker"))
            .setContentText(values.getString("notif_content"))
            .setAutoCancel(true)
        // With no activity set, the reminder has no tap action. NEW_TASK is needed because post
        // runs from the receiver's context, not from an activity.
        activityToOpen?.let {
            val open = Intent(context, it)
                .putExtra("notification_clicked", true)
                .putExtra("notification_type", TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.setContentIntent(
                PendingIntent.getActivity(context, REQUEST_CODE, open, PendingIntent.FLAG_IMMUTABLE)
            )
        }
        // Id 1002 differs from the static notification's 1001, so a reminder replaces only an
        // earlier reminder.
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    /** Fired by the alarm: posts the reminder. */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Posts nothing if no build has run in this process, since instance is set only there.
            instance?.post(context)
        }
    }

    companion object {
        const val CHANNEL_ID = "periodic_notification"
        const val NOTIFICATION_ID = 1002
        const val TYPE = "periodic"
        private const val REQUEST_CODE = 1002

        private var instance: PeriodicNotification? = null
    }
}
