package com.renviren.android.rockidentifier.app.metal_detector.utilities

import android.graphics.Color
import com.acorn.xfreechart.library.XFreeLineChart
import N5.i_2

class LineChartUtils {
    companion object {
        fun styleChart(lineChart: XFreeLineChart) {
            lineChart.setDescription(null)
            lineChart.xAxis.h(Color.BLACK)
            lineChart.setNoDataText("No data yet.")
            lineChart.setTouchEnabled(true)
            lineChart.setDragEnabled(true)
            lineChart.setScaleEnabled(true)
            lineChart.setPinchZoom(true)
            lineChart.h()
            // At most 100 x-values are visible at once; older points scroll off.
            lineChart.setVisibleXRangeMaximum(100F)

            val legend = lineChart.legend
            legend.g(false)

            val xAxis = lineChart.xAxis
            xAxis.R(M5.h_2.a_2.BOTTOM)
            xAxis.L(10, true)
            xAxis.I(false)

            val rightAxis = lineChart.axisRight
            lineChart.axisLeft.g(false)
            lineChart.axisLeft.I(false)
            // The right axis is fixed at 0..610, just above MAX_MAGNETIC_THRESHOLD (600), so
            // readings at the top stay in view.
            rightAxis.G(610f)
            rightAxis.H(0f)
            rightAxis.h(Color.BLACK)
            rightAxis.i(14f)
            rightAxis.I(false)
            rightAxis.J(true)
        }

        /**
         * Starts with an empty entry list, so the caller adds points afterwards.
         */
        fun createSeries(name: String, color: Int): i_2 {
            val series = i_2(ArrayList(), name).apply {
                g0(color)
                q0(2f)
                i0(Color.BLACK)
                h0(false)
                s0(Color.BLACK)
                u0(false)
                v0(false)
                w0(i_2.a_2.CUBIC_BEZIER)
                t0(1f)
                // Ties the series to the RIGHT axis, the one given the fixed range in styleChart.
                f0(M5.i_2.a_2.RIGHT)
            }
            return series
        }
    }
}
