// Stand-in for MPAndroidChart's LineChart, which no registry here serves: a small view that
// draws each data set as a line over its x range and the y range of the axis it is bound to.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

class LineChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: LineData? = null
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    val legend = Legend()
    private var noDataText = "No chart data available."
    private var visibleXRangeMaximum = Float.MAX_VALUE
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The stand-in draws no description and has no touch gestures: these settings are taken as given. */
    fun setDescription(text: String?) {}
    fun setTouchEnabled(enabled: Boolean) {}
    fun setDragEnabled(enabled: Boolean) {}
    fun setScaleEnabled(enabled: Boolean) {}
    fun setPinchZoom(enabled: Boolean) {}
    fun setNoDataText(text: String) { noDataText = text }
    fun setVisibleXRangeMaximum(range: Float) { visibleXRangeMaximum = range }
    /**
     * Redraws here; in MPAndroidChart it only recomputes from the data, and invalidate() is needed
     * to show the change.
     */
    fun notifyDataSetChanged() = postInvalidate()

    /**
     * Only each line and its axis's min and max y labels are drawn: grid lines, x labels, the
     * legend, circles and value text are skipped and cubic mode draws straight, unlike
     * MPAndroidChart.
     */
    override fun onDraw(canvas: Canvas) {
        val sets = data?.dataSets?.filter { it.entryCount > 0 }
        paint.style = Paint.Style.FILL
        if (sets.isNullOrEmpty()) {
            paint.color = xAxis.textColor
            paint.textSize = xAxis.textSize * resources.displayMetrics.scaledDensity
            canvas.drawText(noDataText, 0f, height / 2f, paint)
            return
        }
        val maxX = sets.maxOf { s -> s.entries.maxOf { it.x } }
        val minX = maxOf(sets.minOf { s -> s.entries.minOf { it.x } }, maxX - visibleXRangeMaximum)
        for (set in sets) {
            val axis = if (set.axisDependency == YAxis.AxisDependency.LEFT) axisLeft else axisRight
            val minY = if (axis.axisMinimum.isNaN()) set.entries.minOf { it.y } else axis.axisMinimum
            val maxY = if (axis.axisMaximum.isNaN()) set.entries.maxOf { it.y } else axis.axisMaximum
            val path = Path()
            set.entries.filter { it.x >= minX }.forEachIndexed { i, e ->
                val px = if (maxX > minX) (e.x - minX) / (maxX - minX) * width else 0f
                val py = if (maxY > minY) height - (e.y - minY) / (maxY - minY) * height else height / 2f
                if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
            }
            paint.style = Paint.Style.STROKE
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * resources.displayMetrics.density
            canvas.drawPath(path, paint)
            if (axis.isEnabled && axis.isDrawLabelsEnabled) {
                paint.style = Paint.Style.FILL
                paint.color = axis.textColor
                paint.textSize = axis.textSize * resources.displayMetrics.scaledDensity
                val x = if (axis === axisRight) width - paint.measureText(maxY.toInt().toString()) else 0f
                canvas.drawText(maxY.toInt().toString(), x, paint.textSize, paint)
                canvas.drawText(minY.toInt().toString(), x, height.toFloat(), paint)
            }
        }
    }
}
