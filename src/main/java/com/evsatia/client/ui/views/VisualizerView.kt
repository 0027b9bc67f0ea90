/*
 * Custom view that keeps a list of raw amplitude readings and draws each one as a vertical line
 * centred on the view's middle. The list is created in onSizeChanged. After that, addSample
 * appends readings and drops the oldest once the list fills the width. onDraw trims the list again
 * before drawing.
 */
package com.evsatia.client.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.evsatia.client.R

class VisualizerView(context: Context?, attributeSet: AttributeSet?) : View(context, attributeSet) {

    private var width: Int = 0
    private var height: Int = 0

    private var paint: Paint = Paint()
    /**
     * Null until onSizeChanged creates it, and every method below uses !!, so samples must not be
     * added, cleared or drawn before the view has a size.
     */
    private var samples: MutableList<Float>? = null

    init {
        paint.color = resources.getColor(R.color.primary_blue, null)
        paint.strokeWidth = LINE_WIDTH
    }

    fun clearSamples() {
        samples!!.clear()
    }

    override fun onDraw(canvas: Canvas) {
        var currentX = 0f
        val centerY = height / 2

        // drop the oldest sample once the lines reach the right edge of the view
        if (samples!!.size * 8f >= getWidth()) {
            samples!!.removeAt(0)
        }

        for (rawAmplitude in samples!!) {
            // A reading of 5500 becomes 100, which draws a line from centerY+50 to centerY-50.
            val sample = rawAmplitude / 55
            currentX += 8f
            canvas.drawLine(currentX, centerY + (sample / 2), currentX, centerY - (sample / 2), paint)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        this.width = width
        this.height = height

        // Every size change replaces the list and drops earlier samples. Capacity is width over
        // LINE_WIDTH, so a 300-pixel view gives 100.
        samples = ArrayList<Float>(this.width / LINE_WIDTH.toInt())
    }

    fun addSample(rawAmplitude: Float) {
        samples!!.add(rawAmplitude)

        // If we've run off the end of the screen, remove the oldest sample
        if (samples!!.size * LINE_WIDTH >= width) {
            samples!!.removeAt(0)
        }

    }

    companion object {
        /**
         * Width of the lines drawn
         */
        private const val LINE_WIDTH = 3f
    }

}
