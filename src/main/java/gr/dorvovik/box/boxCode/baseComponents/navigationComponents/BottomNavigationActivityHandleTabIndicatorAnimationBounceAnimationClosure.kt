/*
 * Produces one swing of a tab indicator's bounce. Each call reads the shared offset, stores the
 * next one, and returns an unstarted translationX animator aimed at pointToAnimate plus that
 * offset.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.animation.ObjectAnimator
import android.view.View

import java.util.concurrent.atomic.AtomicReference

internal class BottomNavigationActivityHandleTabIndicatorAnimationBounceAnimationClosure(
    private val offset: AtomicReference<Int?>, private val indicator: View,
    private val pointToAnimate: Int,
    private val halfAnimationDuration: Long) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        // Each bounce goes back the other way with half the offset
        val newOffset = -(offset.get()!! / 2)
        offset.set(newOffset)
        val animator = ObjectAnimator.ofFloat(indicator, "translationX", (pointToAnimate + newOffset).toFloat())
        animator.duration = halfAnimationDuration
        return animator
    }
}
