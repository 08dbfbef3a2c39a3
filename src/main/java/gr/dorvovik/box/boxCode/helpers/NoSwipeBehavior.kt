package gr.dorvovik.box.boxCode.helpers

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Snackbar behavior that disables swipe to dismiss.
 */

class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
    /**
     * Always false, so the snackbar cannot be dismissed by swiping.
     */
    override fun canSwipeDismissView(child: View): Boolean {
        return false
    }
}
