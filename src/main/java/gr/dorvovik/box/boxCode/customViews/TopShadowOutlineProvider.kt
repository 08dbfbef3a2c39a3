/*
 * Outline shape for a view's elevation shadow.
 */
package gr.dorvovik.box.boxCode.customViews

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * An outline with rounded top corners of radiusPx whose bottom edge lies below the view, so the
 * elevation shadow shows only along the top.
 */
class TopShadowOutlineProvider(private val radiusPx: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // For a 100 px view and a radius of 16 the outline ends at 116, so the lower curves fall
        // below the bottom edge.
        outline.setRoundRect(0, 0, view.width, view.height + radiusPx, radiusPx.toFloat())
    }
}
