/*
 * Once the view has a nonzero measured size and is shown, removes itself and runs the fragment's
 * tutorial callback if one is set. Returning true never cancels drawing.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.view.View
import android.view.ViewTreeObserver

class DiscoverFoodFragmentShowTutorialsInlinedAfterMeasuredOnPreDrawDefaultClosure(
    private val view: View,
    private val fragment: DiscoverFoodFragment
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if ((view.measuredWidth > 0 || view.measuredHeight > 0) && view.isShown) {
            view.viewTreeObserver.removeOnPreDrawListener(this)
            fragment.run {
                showTutorialsIfNeededCallback?.invoke()
            }
        }
        return true
    }
}
