/*
 * Tests the metal and gold detector screens under Robolectric by feeding magnetic sensor events
 * and reading back the texts, warning, ring, chart and saved settings. A SoundPool shadow records
 * every stream id passed to stop, in a list shared through its companion, so the alarm test can
 * see which loop was ended. Before each test the info flags are reset and a magnetic sensor is
 * added. Open starts the activity with the detector type extra and runs pending main-looper work,
 * and reading sends one event to the listeners and idles again.
 */
package com.renviren.android.rockidentifier.app.metal_detector

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.SoundPool
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.detector.DetectorType
import com.github.mikephil.charting.charts.LineChart
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.metal_detector.activities.MetalDetectorActivity
import com.renviren.android.rockidentifier.app.metal_detector.fragments.MDHomeFragment
import com.renviren.android.rockidentifier.app.metal_detector.fragments.MDSettingsFragment
import com.renviren.android.rockidentifier.app.metal_detector.utilities.AlarmSoundPlayer
import com.renviren.android.rockidentifier.app.metal_detector.utilities.MDRingRoundView
import com.renviren.android.rockidentifier.app.metal_detector.utilities.MDSharedPrefUtils
import metaldetector.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSoundPool
import java.util.concurrent.TimeUnit

/** SoundPool as Robolectric has it, which also notes the streams it is told to stop. */
@Implements(SoundPool::class)
class StopNotingSoundPool : ShadowSoundPool() {
    @Implementation
    protected fun stop(streamID: Int) {
        // The list is static, so it keeps growing across tests until it is cleared.
        stopped += streamID
    }

    companion object {
        val stopped = mutableListOf<Int>()
    }
}

/**
 * The config swaps the shadow in for every SoundPool the code under test creates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StopNotingSoundPool::class])
class MetalDetectorTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val sensorManager = app.getSystemService(SensorManager::class.java)

    @Before
    fun setUp() {
        // AppState holds these flags outside any activity, so values set by an earlier test are
        // cleared here.
        AppState.metalInfoShown = false
        AppState.goldInfoShown = false
        // Robolectric's sensor manager has no magnetic sensor until one is added; reading looks it
        // up by type.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
    }

    private fun open(type: DetectorType): ActivityController<MetalDetectorActivity> {
        val intent = Intent(app, MetalDetectorActivity::class.java).putExtra("detector_type", type)
        return Robolectric.buildActivity(MetalDetectorActivity::class.java, intent).setup().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun screen(activity: MetalDetectorActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // The current detector screen is the nav host's primary navigation fragment.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun reading(x: Float, y: Float, z: Float) {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(x, y, z)).build())
        idle()
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun scaleClick(view: View) {
        // The looper is advanced a second before the touch, and both events carry the current
        // uptime.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun goldHostShowsGoldLookAndBackFinishes() {
        val controller = open(DetectorType.GOLD)
        val activity = controller.get()
        val root = screen(activity).requireView()
        assertEquals(activity.getString(R.string.gold_detector), text(root, R.id.titleText))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.goldImage).visibility)
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.metalLayout).visibility)
        var ran = false
        // The block must have run once the looper is idle.
        activity.runWithAd { ran = true }
        idle()
        assertTrue(ran)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun readingShowsValuesAlarmsAboveThresholdAndToggles() {
        val activity = open(DetectorType.METAL).get()
        // A fresh metal detector opens with a dialog showing, which is dismissed before reading.
        assertTrue(latestDialog().isShowing)
        latestDialog().dismiss()
        val root = screen(activity).requireView()
        assertEquals(activity.getString(R.string.metal_detector), text(root, R.id.titleText))
        reading(-300f, 400f, 0f)
        // The field (-300, 400, 0) has magnitude sqrt(90000 + 160000) = 500; the negative x shows
        // as Left with its size, 300.
        assertEquals("500", text(root, R.id.valueText))
        assertEquals("Left", text(root, R.id.xLabelText))
        assertEquals("300", text(root, R.id.xValueText))
        // 500 is above the alarm level in use, so the warning shows.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.warningText).visibility)
        val ring = root.findViewById<MDRingRoundView>(R.id.ringView)
        assertTrue(ring.degree > 160f)
        // A fixed width and a wrapping height: the ring stays a square of the width.
        ring.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST))
        assertEquals(200, ring.measuredHeight)
        // (10, 10, 10) has magnitude about 17.3, under the level, so the warning goes.
        reading(10f, 10f, 10f)
        assertEquals(View.GONE, root.findViewById<View>(R.id.warningText).visibility)
        // The sound card toggles sound, leaving it off.
        root.findViewById<View>(R.id.soundCard).performClick()
        assertFalse(MDSharedPrefUtils.isSoundEnabled)
        root.findViewById<View>(R.id.infoCard).performClick()
        idle()
        assertEquals(activity.getString(R.string.md_info_message), latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun alarmLoopStopsWhenTheReadingMovesToAnotherBand() {
        val threshold = MDSharedPrefUtils.magneticThreshold
        AlarmSoundPlayer.stopAlarm()
        AlarmSoundPlayer.playAlarm(app, threshold)
        // Cleared after the first play, so only stops caused by the later band changes are
        // counted.
        StopNotingSoundPool.stopped.clear()
        AlarmSoundPlayer.playAlarm(app, 599)
        AlarmSoundPlayer.playAlarm(app, threshold)
        // The loop started for 599 (stream 1) ends before the loop for the threshold's band starts.
        assertEquals(listOf(1), StopNotingSoundPool.stopped.filter { it > 0 })
        // The player's loop state outlives a single test, so it is stopped both before and after.
        AlarmSoundPlayer.stopAlarm()
    }

    @Test
    fun chartKeepsOnePointPerReadingInABoundedWindow() {
        val controller = open(DetectorType.METAL)
        val activity = controller.get()
        val chart = screen(activity).requireView().findViewById<LineChart>(R.id.lineChart)
        reading(50f, 0f, 0f)
        // Each reading adds one point.
        assertEquals(1, chart.data!!.getDataSetByIndex(0)!!.entryCount)
        repeat(14) { reading(100f + it, 0f, 0f) }
        // Fifteen readings in all leave ten points: the window is bounded at ten.
        assertEquals(10, chart.data!!.getDataSetByIndex(0)!!.entryCount)
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        chart.layout(0, 0, 200, 100)
        // Drawing into a bitmap checks that the chart with a full window renders without error.
        chart.draw(Canvas(bitmap))

        // A second detector screen's chart holds its readings as the first one did.
        controller.pause().stop().destroy()
        val again = open(DetectorType.GOLD).get()
        val second = screen(again).requireView().findViewById<LineChart>(R.id.lineChart)
        repeat(12) { reading(60f + it, 0f, 0f) }
        // Twelve readings again leave ten points on the new screen's chart.
        assertEquals(10, second.data!!.getDataSetByIndex(0)!!.entryCount)
    }

    @Test
    fun settingsChoicesAreSavedAndUsedByTheDetector() {
        val activity = open(DetectorType.METAL).get()
        latestDialog().dismiss()
        screen(activity).requireView().findViewById<View>(R.id.settingsCard).performClick()
        idle()
        val settings = screen(activity) as MDSettingsFragment
        val root = settings.requireView()
        assertEquals("Alarm level range: 75 - 600 µT", text(root, R.id.thresholdRange))
        scaleClick(root.findViewById(R.id.alarmLevelRow))
        val levels = latestDialog().listView
        // Level rows start at 75, so level 200 is row 200 - 75 = 125.
        levels.performItemClick(null, 200 - 75, 0)
        // The pick is saved at once and shown in the row.
        assertEquals(200, MDSharedPrefUtils.magneticThreshold)
        assertEquals("200", text(root, R.id.thresholdValue))
        scaleClick(root.findViewById(R.id.alarmSelectRow))
        val alarms = latestDialog()
        // Row 2 is Alarm 3, since rows count from zero; the positive button confirms the choice.
        alarms.listView.performItemClick(null, 2, 0)
        alarms.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(3, MDSharedPrefUtils.alarm.alarmNumber)
        assertEquals("Alarm 3", text(root, R.id.alarmLabel))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val home = screen(activity) as MDHomeFragment
        // 150 is under the 200 chosen above, so the home screen shows no warning.
        reading(150f, 0f, 0f)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.warningText).visibility)
    }
}
