package com.renviren.android.rockidentifier.app.periodicnotification

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.remoteconfig.RemoteConfig
import app.util.ConfigDefaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import res.ImageRes

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeriodicNotificationTest {

    @Test
    fun remindsEveryNotifMinutesAndItsTapOpensTheGivenActivityWithTheNotificationExtras() {
        val context = RuntimeEnvironment.getApplication()
        RemoteConfig.setDefaults(ConfigDefaults.getOrCreateDefaults())
        PeriodicNotification.Builder(context)
            .smallIcon(ImageRes.ic_notification)
            .activityToOpen(Activity::class.java)
            .build()

        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertEquals(1440 * 60_000L, alarm.interval)
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(PeriodicNotification.NOTIFICATION_ID)
        assertEquals(RemoteConfig.getString("notif_title"), posted.extras.getString(Notification.EXTRA_TITLE))
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Activity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("notification_clicked", false))
        assertEquals("periodic", open.getStringExtra("notification_type"))
    }
}
