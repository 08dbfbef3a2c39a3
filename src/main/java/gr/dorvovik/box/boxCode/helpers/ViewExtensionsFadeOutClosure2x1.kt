/*
 * An animator listener that sets the view to GONE when the animation ends, so the view stops
 * taking layout space.
 */
package gr.dorvovik.box.boxCode.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewExtensionsFadeOutClosure2x1(
    private val view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
