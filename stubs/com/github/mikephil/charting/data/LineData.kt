// Stand-in for MPAndroidChart's data classes (Entry, LineDataSet, LineData), which no registry
// here serves: only the members the app calls, written from its callers.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.components.YAxis

/**
 * x and y are fixed here, whereas MPAndroidChart's Entry lets setX and setY change them.
 */
open class Entry(val x: Float, val y: Float)

class LineDataSet(entries: List<Entry>, val label: String) {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    val entries = ArrayList(entries)
    var color = 0xFF000000.toInt()
    var lineWidth = 1f
    var valueTextColor = 0xFF000000.toInt()
    var circleColor = 0xFF000000.toInt()
    var mode = Mode.LINEAR
    var cubicIntensity = 0.2f
    var axisDependency = YAxis.AxisDependency.LEFT
    var isDrawValuesEnabled = true
    var isDrawCirclesEnabled = true
    var isDrawCircleHoleEnabled = true

    val entryCount: Int get() = entries.size

    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }
    fun setDrawCircles(enabled: Boolean) { isDrawCirclesEnabled = enabled }
    fun setDrawCircleHole(enabled: Boolean) { isDrawCircleHoleEnabled = enabled }

    fun addEntry(entry: Entry): Boolean = entries.add(entry)

    /** Removes the entry whose x is closest to [x]. */
    fun removeEntry(x: Float): Boolean {
        val closest = entries.minByOrNull { Math.abs(it.x - x) } ?: return false
        return entries.remove(closest)
    }
}

class LineData(vararg sets: LineDataSet?) {
    val dataSets = sets.filterNotNull()

    fun getDataSetByIndex(index: Int): LineDataSet? = dataSets.getOrNull(index)

    fun addEntry(entry: Entry, dataSetIndex: Int) {
        getDataSetByIndex(dataSetIndex)?.addEntry(entry)
    }

    fun removeEntry(x: Float, dataSetIndex: Int): Boolean = getDataSetByIndex(dataSetIndex)?.removeEntry(x) ?: false
}
