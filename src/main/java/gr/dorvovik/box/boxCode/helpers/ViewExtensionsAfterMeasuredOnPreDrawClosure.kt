/*
 * Runs a callback once, on the first pre-draw pass in which the view has a nonzero measured width
 * and height and is shown, then unregisters itself.
 */
package gr.dorvovik.box.boxCode.helpers

import android.view.View
import android.view.ViewTreeObserver

class ViewExtensionsAfterMeasuredOnPreDrawClosure(
    private val view: View,
    private val f: (View) -> Unit
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Make sure we have a proper size
        if ((view.measuredWidth > 0 && view.measuredHeight > 0) && view.isShown) {
            // Kill listener
            view.viewTreeObserver.removeOnPreDrawListener(this)

            f(view)
        }
        // Returning true lets every frame draw, including those skipped while the view is still
        // unsized or hidden.
        return true
    }
}
