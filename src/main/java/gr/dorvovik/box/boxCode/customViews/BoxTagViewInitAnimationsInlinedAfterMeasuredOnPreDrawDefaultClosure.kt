package gr.dorvovik.box.boxCode.customViews

import android.view.View
import android.view.ViewTreeObserver

/**
 * Waits for a measured, shown view before calling startAnimations on the tag view, and then fires
 * just once.
 */
class BoxTagViewInitAnimationsInlinedAfterMeasuredOnPreDrawDefaultClosure(private val view: View, private val tagView: BoxTagView) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Start the animations once the view has been measured and is visible
        if ((view.measuredWidth > 0 && view.measuredHeight > 0) && view.isShown) {
            // Removed before starting so later frames do not restart the animations.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            tagView.startAnimations()
        }
        // Returning true keeps the current frame drawing even while still waiting.
        return true
    }
}
