/*
 * Draws part of a ring image as a pie wedge whose size follows the degree property. The bitmap is
 * scaled to fit the view, centered, through a shader, and bounds is set to where that scaled image
 * lands. onDraw then fills an arc over those bounds that starts at 160 degrees and sweeps degree
 * minus 160, so degrees from 160 to 380 give sweeps from 0 to 220. A disabled view draws a zero
 * sweep, and onMeasure keeps the view square.
 */
package com.renviren.android.rockidentifier.app.metal_detector.utilities

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import metaldetector.R

class MDRingRoundView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Decoded once when the view is constructed; every shader rebuild reuses it.
     */
    private val bitmap = BitmapFactory.decodeResource(resources, R.drawable.md_ring)

    private val bitmapWidth = bitmap.width
    private val bitmapHeight = bitmap.height

    private val bounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Clamped to the 160 to 380 range. For example, 400 is stored as 380, for a full 220-degree
     * sweep, and 100 is stored as 160, for no sweep. postInvalidate lets the setter be called from
     * any thread.
     */
    var degree = MIN_DEGREE
        set(value) {
            field = value
            if (field < MIN_DEGREE) {
                field = MIN_DEGREE
            } else if (field > MAX_DEGREE) {
                field = MAX_DEGREE
            }
            postInvalidate()
        }

    private fun updateShader() {
        val matrix = Matrix()
        val from = RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
        val to = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // CENTER keeps the bitmap's aspect ratio and centers it in the view.
        matrix.setRectToRect(from, to, Matrix.ScaleToFit.CENTER)
        val shader = BitmapShader(
            bitmap, Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        paint.isAntiAlias = true
        // Maps the bitmap's rectangle through the same matrix, so the arc covers exactly the
        // scaled image. Until the first onSizeChanged, bounds stays empty and nothing visible is
        // drawn.
        matrix.mapRect(bounds, from)
    }

    override fun onDraw(canvas: Canvas) {
        if (isEnabled) {
            // Canvas angles run clockwise from the 3 o'clock position. useCenter set to true fills
            // a wedge back to the center, not a thin stroke.
            canvas.drawArc(bounds, START_ANGLE, (degree - MIN_DEGREE).toFloat(), true, paint)
        } else {
            canvas.drawArc(bounds, START_ANGLE, 0.0f, true, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Compares the sizes of the two specs and passes the smaller one for both sides, which
        // keeps the view square.
        if (MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
            // Passing the smaller spec for both sides keeps the view square, so the centered ring
            // is not squeezed.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.viewWidth = w
        this.viewHeight = h
        // The shader and bounds depend on the view's size, so both are rebuilt each time the size
        // changes.
        updateShader()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    companion object {
        /**
         * The limits are exposed through getters so that callers can map their own values into the
         * 160 to 380 range.
         */
        private val MIN_DEGREE = 160.0f
        fun getMinDegree() = MIN_DEGREE

        private val MAX_DEGREE = 380.0f
        fun getMaxDegree() = MAX_DEGREE

        private val START_ANGLE = 160.0f
    }
}
