/*
 * Waits until the view is measured with a nonzero size and is shown, then unregisters itself, runs
 * the callback once and clears the fragment's tutorial callback.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.view.View
import android.view.ViewTreeObserver

class DiscoverFoodFragmentShowProgressBarLambdaInlinedAfterMeasuredOnPreDrawClosure25x1(
    private val view: View,
    private val callback: () -> Unit,
    private val fragment: DiscoverFoodFragment
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if ((view.measuredWidth > 0 || view.measuredHeight > 0) && view.isShown) {
            view.viewTreeObserver.removeOnPreDrawListener(this)
            callback.invoke()
            fragment.showTutorialsIfNeededCallback = null
        }
        // Always true, so no frame's drawing is cancelled.
        return true
    }

}
