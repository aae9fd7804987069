package com.renviren.android.rockidentifier

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BootTest {
    @Test
    fun boots() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertNotNull(a.getString(R.string.app_name))
        assertNotNull(a.getDrawable(androidx.appcompat.R.drawable.abc_btn_check_material))
    }
}
