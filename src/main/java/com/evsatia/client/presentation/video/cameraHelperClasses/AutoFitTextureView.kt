package com.evsatia.client.presentation.video.cameraHelperClasses

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
class AutoFitTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextureView(context, attrs, defStyle) {

    /**
     * Zero in either field means no ratio is set, and onMeasure then takes the full measured size.
     */
    private var aspectWidth: Int = 0
    private var aspectHeight: Int = 0

    /**
     * Margins are set only once, because assigning layoutParams asks for a new layout and would
     * otherwise repeat on every measure pass.
     */
    private var marginsApplied = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)

        val screenWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val screenHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        // This is half of the extra height. For example, 1080x1920 gives 420, and negative top and
        // bottom margins of that size let the view spill past both edges equally.
        val marginDifference = (screenHeight - screenWidth) / 2

        if (!marginsApplied) {
            marginsApplied = true
            val params = layoutParams as ViewGroup.MarginLayoutParams?

            params?.topMargin = -marginDifference
            params?.bottomMargin = -marginDifference
            params?.leftMargin = 0
            params?.rightMargin = 0

            layoutParams = params
        }

        if (0 == aspectWidth || 0 == aspectHeight) {
            setMeasuredDimension(screenWidth, screenHeight)
        } else {
            if (screenWidth < screenHeight) {
                // The width is kept and the height follows the ratio. For example, width 1080 with
                // a 3:4 ratio gives 1440.
                setMeasuredDimension(screenWidth, screenWidth * aspectHeight / aspectWidth)
            } else {
                setMeasuredDimension(screenHeight * aspectWidth / aspectHeight, screenHeight)
            }
        }
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is accepted and turns the ratio off.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        aspectWidth = width
        aspectHeight = height
        requestLayout()
    }
}
