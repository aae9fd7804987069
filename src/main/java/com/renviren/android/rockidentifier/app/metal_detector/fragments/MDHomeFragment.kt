/*
 * Reads the device magnetometer and shows the field strength as a number, as direction labels and
 * absolute values per axis, as a ring gauge and as a scrolling line chart, and raises a warning,
 * vibration and an alarm sound when the strength exceeds a stored threshold. onCreateView inflates
 * the binding, wires the cards and picks metal or gold styling from the activity's intent extra.
 * onViewCreated then loads the stored settings, registers the sensor listener if a magnetometer
 * exists, builds the chart and may schedule the info dialog. Each sensor event appends a point and
 * updates the views and alarms, while a main-thread runnable redraws the chart every 500 ms from
 * onResume until onPause. ReadingCounter.value is shared state: setupChart resets it, each reading
 * increments it, and it serves as both the chart's x value and its visible range.
 */
package com.renviren.android.rockidentifier.app.metal_detector.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import callbacks.ActivityRunnable
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.renviren.android.rockidentifier.app.metal_detector.activities.MetalDetectorActivity
import com.renviren.android.rockidentifier.app.metal_detector.utilities.AlarmSoundPlayer
import com.renviren.android.rockidentifier.app.metal_detector.utilities.AlarmUtils
import com.renviren.android.rockidentifier.app.metal_detector.utilities.LineChartUtils
import com.renviren.android.rockidentifier.app.metal_detector.utilities.MDRingRoundView
import com.renviren.android.rockidentifier.app.metal_detector.utilities.MDSharedPrefUtils
import com.renviren.android.rockidentifier.app.utils.apputils.NavigationHelper
import databinding.FragmentMdHomeBinding
import dialogs.DetectorInfoDialog
import app.extensions.setGone as gone
import app.extensions.setInvisible as invisible
import app.extensions.setSimpleTrackedClickListener
import app.extensions.setVisible as visible
import app.utils.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import metaldetector.AppState
import metaldetector.R
import app.detector.DetectorType
import state.ReadingCounter
import kotlin.math.sqrt

class MDHomeFragment : Fragment(), SensorEventListener {

    /**
     * Every view access goes through safe calls, so view work does nothing while the binding is
     * null.
     */
    private var binding: FragmentMdHomeBinding? = null
    /**
     * Stays null when no magnetometer is reported, which turns the register and unregister calls
     * in onResume and onPause into no-ops.
     */
    private var sensorManager: SensorManager? = null
    /**
     * Result of the last magnetic-field comparison; it is kept between events and decides the
     * alarm branch in onSensorChanged.
     */
    private var isAboveThreshold = false
    /**
     * Starts at the minimum and is replaced by the stored value in onViewCreated.
     */
    private var magneticThreshold = MDSharedPrefUtils.MIN_MAGNETIC_THRESHOLD
    private var chartSeries: LineDataSet? = null
    /**
     * Bound to the main looper, so updateRunnable touches views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Stops onResume from posting updateRunnable a second time, which would double the refresh
     * rate; onPause clears it.
     */
    private var callbackPosted = false
    /**
     * With a SupervisorJob, a failing alarm coroutine does not cancel the scope, so later launches
     * still run.
     */
    private val coroutineJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + coroutineJob)
    /**
     * Overwritten in onCreateView from the intent; METAL is used when the extra is missing.
     */
    private var detectorType: DetectorType = DetectorType.METAL

    // Refreshes the chart every 500 ms while the fragment is resumed.
    private val updateRunnable = object : Runnable {
        // Re-posts itself, so the 500 ms loop only ends when onPause removes the callback.
        override fun run() {
            refreshChart()
            handler.postDelayed(this, 500)
        }
    }

    /**
     * Does nothing unless the host is a MetalDetectorActivity, so the runnable is dropped under
     * any other activity.
     */
    private fun runOnDetectorActivity(runnable: Runnable) {
        if (activity is MetalDetectorActivity) {
            (activity as MetalDetectorActivity).runWithAd(runnable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any alarm still playing once the view is gone; the call runs on the IO dispatcher.
        coroutineScope.launch(Dispatchers.IO) {
            AlarmSoundPlayer.stopAlarm()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentMdHomeBinding.inflate(inflater, container, false)

        binding?.backButton?.setSimpleTrackedClickListener("md_back") {
            requireActivity().finish()
        }

        binding?.settingsCard?.setSimpleTrackedClickListener("md_settings") {
            openSettings()
        }

        binding?.vibrationCard?.setSimpleTrackedClickListener("md_vibration") {
            toggleVibration()
        }

        binding?.soundCard?.setSimpleTrackedClickListener("md_sounds") {
            toggleSound()
        }

        binding?.infoCard?.setSimpleTrackedClickListener("md_info") {
            scheduleDialog()
        }

        val intent = requireActivity().intent
        // From API 33 on, the typed getSerializableExtra is used; older versions use the untyped
        // call with a safe cast, so a missing or wrongly typed extra gives null and falls back to
        // METAL.
        @Suppress("DEPRECATION")
        detectorType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("detector_type", DetectorType::class.java)
        } else {
            intent.getSerializableExtra("detector_type") as? DetectorType
        } ?: DetectorType.METAL

        Log.d("MDHomeFragment", "Detector Type: $detectorType")

        // In gold mode the metal layout is made invisible and keeps its space, while in metal mode
        // the gold image is gone and takes none.
        if (detectorType == DetectorType.GOLD) {
            binding?.titleText?.text = getString(R.string.gold_detector)
            binding?.valueText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.gold_text))
            binding?.goldImage?.visible()
            binding?.metalLayout?.invisible()
        } else {
            binding?.titleText?.text = getString(R.string.metal_detector)
            binding?.valueText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.metal_text))
            binding?.goldImage?.gone()
            binding?.metalLayout?.visible()
        }


        return binding?.root
    }

    /**
     * Reads the flag before flipping it, so current being true means sound has just been switched
     * off.
     */
    private fun toggleSound() {
        val current = MDSharedPrefUtils.isSoundEnabled
        MDSharedPrefUtils.isSoundEnabled = !current
        updateSoundIcon()

        // Turning the sound off stops an alarm that is playing.
        if (current) {
            coroutineScope.launch(Dispatchers.IO) {
                AlarmSoundPlayer.stopAlarm()
            }
        }
    }

    private fun updateSoundIcon() {
        if (MDSharedPrefUtils.isSoundEnabled) {
            binding?.soundIcon?.setImageResource(R.drawable.ic_sound_on)
        } else {
            binding?.soundIcon?.setImageResource(R.drawable.ic_sound_off)
        }
    }


    /**
     * Only flips the stored flag and icon; the new value takes effect on the next above-threshold
     * reading.
     */
    private fun toggleVibration() {
        val current = MDSharedPrefUtils.isVibrationEnabled
        MDSharedPrefUtils.isVibrationEnabled = !current
        updateVibrationIcon()
    }

    private fun updateVibrationIcon() {
        if (MDSharedPrefUtils.isVibrationEnabled) {
            binding?.vibrationIcon?.setImageResource(R.drawable.ic_vibration_on)
        } else {
            binding?.vibrationIcon?.setImageResource(R.drawable.ic_vibration_off)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Icons are synced with the stored flags each time the view is created.
        updateVibrationIcon()
        updateSoundIcon()

        magneticThreshold =
            MDSharedPrefUtils.magneticThreshold

        if (!ActivityUtils.isContextUnavailable(context)) {
            // hasSensor is null when context is null; then neither branch below runs and no
            // listener is registered.
            val hasSensor = context?.let { AlarmUtils.hasMagnetometer(it) }

            if (hasSensor == false) {
                val noSensor = getString(R.string.no_sensor)
                Toast.makeText(
                    requireContext(),
                    noSensor,
                    Toast.LENGTH_SHORT
                ).show()
                binding?.statusText?.text = noSensor
            } else if (hasSensor == true) {
                val msg = getString(R.string.sensor_ok)

                binding?.statusText?.text = msg
            }

            if (hasSensor == true) {
                sensorManager =
                    requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
                // getDefaultSensor returns null when there is no such sensor; also then skips
                // registration.
                sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.also {
                    sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
                }
            }
        }

        // Styling comes first, then setupChart attaches the data set and resets the counter.
        initChart()

        setupChart()

        // The ring starts at its minimum angle until the first reading arrives.
        binding?.ringView?.degree = MDRingRoundView.getMinDegree()

        // The info dialog is shown once per detector type.
        if (detectorType == DetectorType.METAL) {
            // The flag is set before the dialog is scheduled, so a later view creation for the
            // same type does not show it again.
            if (!AppState.metalInfoShown) {
                AppState.metalInfoShown = true
                scheduleDialog()
            }
        } else if (detectorType == DetectorType.GOLD) {
            if (!AppState.goldInfoShown) {
                AppState.goldInfoShown = true
                scheduleDialog()
            }
        }

        binding?.statusText?.isSelected = true
    }

    /**
     * Holds the fragment so the dialog's action can run an empty runnable through runWithAd on the
     * host activity.
     */
    private class ActivityRunnableCallback(
        private val fragment: MDHomeFragment
    ) : ActivityRunnable {
        override fun onAction() {
            fragment.runOnDetectorActivity { }
        }
    }

    /**
     * Posting to the view's queue builds the dialog after the current frame; if there is no view,
     * nothing is shown.
     */
    private fun scheduleDialog() {
        view?.post {
            activity?.let { DetectorInfoDialog(it, ActivityRunnableCallback(this)) }?.show()
        }
    }

    private fun initChart() {
        if (ActivityUtils.isFragmentInvalid(this)) return
        if (ActivityUtils.isContextUnavailable(context)) return

        binding?.lineChart?.let {
            LineChartUtils.styleChart(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onSensorChanged(event: SensorEvent) {
        if (ActivityUtils.isContextUnavailable(context)) return
        if (ActivityUtils.isFragmentInvalid(this)) return

        // For a magnetic-field sensor the three values are microtesla along the device axes; total
        // is their magnitude, for example x=30, y=40, z=0 gives 50.
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val total = sqrt((x * x + y * y + z * z).toDouble())

        // The counter is incremented first, so the first reading is plotted at x=1.
        ReadingCounter.value++

        binding?.lineChart?.let {
            it.data?.addEntry(
                Entry(ReadingCounter.value, total.toFloat()),
                0
            )
        }

        // From the eleventh reading on, the entry nearest x=0 (the oldest) is removed. After
        // reading 11, entries 2 to 11 remain, so the series holds ten points.
        if (ReadingCounter.value > 10F) {
            binding?.lineChart?.let {
                it.data?.removeEntry(
                    0f,
                    0
                )
            }
        }

        // The shown strength is truncated, so 49.9 displays as 49.
        binding?.valueText?.text = "" + total.toInt()

        // Zero counts as right, up and front; the numbers below are truncated toward zero and then
        // made positive, so -3.7 shows as 3.
        if (x >= 0) {
            binding?.xLabelText?.text = getString(R.string.dir_right)
        } else {
            binding?.xLabelText?.text = getString(R.string.dir_left)
        }

        if (y >= 0) {
            binding?.yLabelText?.text = getString(R.string.dir_up)
        } else {
            binding?.yLabelText?.text = getString(R.string.dir_down)
        }

        if (z >= 0) {
            binding?.zLabelText?.text = getString(R.string.dir_front)
        } else {
            binding?.zLabelText?.text = getString(R.string.dir_back)
        }

        binding?.xValueText?.text = "" + Math.abs(x.toInt())
        binding?.yValueText?.text = "" + Math.abs(y.toInt())
        binding?.zValueText?.text = "" + Math.abs(z.toInt())

        // The AlarmUtils scope gives access to its toDegree extension, which maps the strength to
        // the ring angle.
        binding?.ringView?.degree = with(AlarmUtils) { total.toFloat().toDegree() }

        // Only magnetic-field events update isAboveThreshold. Any other event keeps the previous alarm
        // state.
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            isAboveThreshold = total > magneticThreshold
        }
        // Every event above the threshold launches new IO coroutines for vibration and sound. The
        // alarm receives the truncated strength, and turning sound off stops the alarm on the next
        // event.
        if (isAboveThreshold) {
            binding?.warningText?.text = getString(R.string.shake_warning)
            binding?.warningText?.visible()

            if (MDSharedPrefUtils.isVibrationEnabled) {
                context?.let { ctx ->
                    coroutineScope.launch(Dispatchers.IO) {
                        AlarmUtils.vibrate(ctx)
                    }
                }
            }

            if (MDSharedPrefUtils.isSoundEnabled) {
                context?.let { ctx ->
                    coroutineScope.launch(Dispatchers.IO) {
                        AlarmSoundPlayer.playAlarm(ctx, total.toInt())
                    }
                }
            } else {
                coroutineScope.launch(Dispatchers.IO) {
                    AlarmSoundPlayer.stopAlarm()
                }
            }
        } else {
            // Every event below the threshold hides the warning and stops the alarm.
            binding?.warningText?.text = ""
            binding?.warningText?.gone()

            coroutineScope.launch(Dispatchers.IO) {
                AlarmSoundPlayer.stopAlarm()
            }
        }
    }

    /**
     * Called from updateRunnable; returns early while the first data set has fewer than two
     * entries, but still redraws when the data or the set is null.
     */
    private fun refreshChart() {
        if (ActivityUtils.isContextUnavailable(context)) return

        if (ActivityUtils.isFragmentInvalid(this)) return

        val data = binding?.lineChart?.data

        if (data != null) {
            val set = data.getDataSetByIndex(0)
            if (set != null) {
                if (set.entryCount < 2) return
            }
        }



        // The visible x range is set to the number of readings since setupChart.
        binding?.lineChart?.setVisibleXRangeMaximum(ReadingCounter.value)
        binding?.lineChart?.notifyDataSetChanged()

        binding?.lineChart?.invalidate()
    }

    /**
     * Creates the single data set at index 0, which onSensorChanged and refreshChart address by
     * that index.
     */
    private fun setupChart() {
        if (ActivityUtils.isFragmentInvalid(this)) return
        if (ActivityUtils.isContextUnavailable(context)) return

        val color = ContextCompat.getColor(requireContext(), R.color.chart_line)

        chartSeries = LineChartUtils.createSeries("", color)

        val lineData = LineData(chartSeries)

        binding?.lineChart?.let {
            it.data = lineData
        }
        // Each new chart counts its own readings from zero (the x values and its ten-reading window).
        ReadingCounter.value = 0f
    }

    /**
     * Accuracy changes are ignored; only onSensorChanged drives the display.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onResume() {
        super.onResume()

        // Registers the listener again because onPause removed it; while sensorManager is null
        // this line does nothing.
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL)

        if (!callbackPosted) {
            handler.post(updateRunnable)
            callbackPosted = true
        }
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
        // Removing the callback and clearing the flag lets the next onResume restart the refresh
        // loop.
        handler.removeCallbacks(updateRunnable)
        callbackPosted = false
    }

    private fun openSettings() {
        // Navigation is skipped when the fragment or its context is unusable; otherwise it passes
        // the home destination and settings action ids to NavigationHelper.
        if (ActivityUtils.isFragmentInvalid(this)) return
        if (ActivityUtils.isContextUnavailable(context)) return

        val nav = findNavController()

        NavigationHelper.navigate(nav, currentDestinationId = R.id.home, actionId = R.id.action_home_to_settings)
    }
}
