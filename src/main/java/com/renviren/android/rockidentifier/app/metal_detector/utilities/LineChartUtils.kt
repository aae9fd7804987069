/*
 * Configures MPAndroidChart line charts and builds empty line series styled to match them.
 * styleChart hides the legend, the description and the left axis, and fixes the right axis at 0 to
 * 610. createSeries ties each new series to that right axis, so its values plot against the fixed
 * range.
 */
package com.renviren.android.rockidentifier.app.metal_detector.utilities

import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineDataSet

class LineChartUtils {
    companion object {
        fun styleChart(lineChart: LineChart) {
            lineChart.setDescription(null)
            lineChart.xAxis.textColor = Color.BLACK
            lineChart.setNoDataText("No data yet.")
            lineChart.setTouchEnabled(true)
            lineChart.setDragEnabled(true)
            lineChart.setScaleEnabled(true)
            lineChart.setPinchZoom(true)
            lineChart.notifyDataSetChanged()
            // Limits the visible window to a span of 100 x-units; once more data is present, the
            // rest is reached by dragging.
            lineChart.setVisibleXRangeMaximum(100F)

            val legend = lineChart.legend
            legend.isEnabled = false

            val xAxis = lineChart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Forces exactly 10 x-axis labels, spread evenly across the axis.
            xAxis.setLabelCount(10, true)
            xAxis.setDrawGridLines(false)

            val rightAxis = lineChart.axisRight
            lineChart.axisLeft.isEnabled = false
            lineChart.axisLeft.setDrawGridLines(false)
            // Fixing both bounds stops the right axis from rescaling as values arrive, so the y
            // scale stays steady.
            rightAxis.axisMaximum = 610f
            rightAxis.axisMinimum = 0f
            rightAxis.textColor = Color.BLACK
            rightAxis.textSize = 14f
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawLabels(true)
        }

        fun createSeries(name: String, color: Int): LineDataSet {
            // Starts with an empty entry list, so the caller must add entries and refresh the
            // chart itself.
            return LineDataSet(ArrayList(), name).apply {
                this.color = color
                lineWidth = 2f
                valueTextColor = Color.BLACK
                setDrawValues(false)
                circleColor = Color.BLACK
                setDrawCircles(false)
                setDrawCircleHole(false)
                // Smooths the line with cubic Bezier curves at full intensity, with both points
                // and value labels hidden.
                mode = LineDataSet.Mode.CUBIC_BEZIER
                cubicIntensity = 1f
                // Bound to the right axis because the left axis is disabled by styleChart.
                axisDependency = YAxis.AxisDependency.RIGHT
            }
        }
    }
}
