/*
 * Checks that building the static notification posts it as an ongoing notification with the title
 * text and a tap intent. It then checks that the enabled choice governs the notification
 * afterwards: switching it off cancels what is shown and keeps a fresh Builder from posting, while
 * switching it on posts it again.
 */
package com.renviren.android.rockidentifier.app.base.staticnotification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import res.ImageRes
import res.StringRes

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MymStaticNotificationTest {

    @Test
    fun postsTheOngoingNotificationAndKeepsTheSwitchedOffChoice() {
        val context = RuntimeEnvironment.getApplication()
        // The shadow lets the test read the posted notification by its id and count how many are
        // showing.
        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        MymStaticNotification.Builder(context, StringRes.static_notification_title, StringRes.static_notification_text)
            .smallIcon(ImageRes.ic_notification)
            .build()

        val posted = manager.getNotification(MymStaticNotification.NOTIFICATION_ID)
        assertEquals(context.getString(StringRes.static_notification_title),
            posted.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(posted.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertNotNull(posted.contentIntent)
        assertTrue(MymStaticNotification.instanceOrNull()!!.isEnabled(context))

        MymStaticNotification.setEnabled(context, false, null)
        assertEquals(0, manager.size())
        MymStaticNotification.Builder(context, StringRes.static_notification_title, StringRes.static_notification_text)
            .build()
        // A second build posts nothing, so the off choice is kept beyond the Builder that set up
        // the first instance.
        assertEquals(0, manager.size())
        assertFalse(MymStaticNotification.instanceOrNull()!!.isEnabled(context))

        // Switching on again is enough to bring the notification back, with no further build call.
        MymStaticNotification.setEnabled(context, true, null)
        assertEquals(1, manager.size())
    }
}
