// Stand-in for MPAndroidChart's chart components (axes, legend), which no registry here serves:
// only the settings the app makes, read by the stand-in LineChart when it draws.
package com.github.mikephil.charting.components

open class ComponentBase {
    var isEnabled = true
    var textColor = 0xFF000000.toInt()
    var textSize = 10f
}

open class AxisBase : ComponentBase() {
    var axisMinimum = Float.NaN
    var axisMaximum = Float.NaN
    var labelCount = 6
    var isDrawGridLinesEnabled = true
    var isDrawLabelsEnabled = true

    fun setLabelCount(count: Int, force: Boolean) { labelCount = count }
    fun setDrawGridLines(enabled: Boolean) { isDrawGridLinesEnabled = enabled }
    fun setDrawLabels(enabled: Boolean) { isDrawLabelsEnabled = enabled }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis(val axisDependency: AxisDependency) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}

class Legend : ComponentBase()
