@file:JvmName("DimensionUtils")

package com.evsatia.client.ui2

import android.content.Context

/**
 * Given a resource ID, this method returns the dimension in pixels.
 */
fun dimenToPixels(dimenId: Int, context: Context): Int {
    // Rounds to whole pixels; any nonzero dimension yields at least one pixel.
    return context.resources.getDimensionPixelSize(dimenId)
}
