/*
 * Turns raw touch events into a drag. ACTION_DOWN records the start point and opens a
 * VelocityTracker, and ACTION_MOVE moves the view. ACTION_UP or ACTION_CANCEL releases the
 * tracker, then either slides the view out or animates it home. Subclasses only supply dismiss,
 * which runs after the slide-out ends. Raw screen coordinates are used, so moving the view does
 * not shift the measured delta.
 */
package gr.dorvovik.box.boxCode.extras

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Lets the user drag the view of [params] up or down and swipe it away. The view follows the
 * finger, tilting with the horizontal offset (one degree per [Params.horizontalOscillation]
 * pixels). A release faster than [Params.flingVelocity] pixels per millisecond, or past a third of
 * the view's height, slides it [Params.dismissAnimationHeight] pixels away and calls [dismiss];
 * any other release puts it back. A cancelled gesture dismisses when [Params.dismissOnCancel].
 */
abstract class OnSwipeTouchListener(context: Context?, private val params: Params) : View.OnTouchListener {

    enum class SwipeDismissDirection {
        UP,
        DOWN
    }

    /**
     * Without a context the slop is 0, so any vertical movement drags the view.
     */
    private val touchSlop = context?.let { ViewConfiguration.get(it).scaledTouchSlop } ?: 0
    private var downX = 0f
    private var downY = 0f
    private var velocityTracker: VelocityTracker? = null

    abstract fun dismiss(direction: SwipeDismissDirection)

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed, so with no view to move, other handlers
        // receive the gesture.
        val target = params.view ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val deltaY = event.rawY - downY
                // Vertical moves within the slop leave the view where it is, so a tap does not
                // shift it.
                if (abs(deltaY) > touchSlop) {
                    target.translationY = deltaY
                    target.rotation = (event.rawX - downX) / params.horizontalOscillation
                }
            }
            MotionEvent.ACTION_UP -> {
                velocityTracker?.addMovement(event)
                // A unit of 1 gives pixels per millisecond, the same unit as flingVelocity.
                velocityTracker?.computeCurrentVelocity(1)
                val velocityY = velocityTracker?.yVelocity ?: 0f
                velocityTracker?.recycle()
                velocityTracker = null
                val deltaY = event.rawY - downY
                // The && binds tighter than ||, so a fast release must also exceed the slop, while
                // any drag past a third of the height dismisses at any speed. Example: with height
                // 600, a 250 px drag dismisses, and a 150 px drag needs a speed above
                // flingVelocity.
                if (abs(velocityY) > params.flingVelocity && abs(deltaY) > touchSlop || abs(deltaY) > target.height / 3f) {
                    slideAway(target, if (deltaY < 0) SwipeDismissDirection.UP else SwipeDismissDirection.DOWN)
                } else {
                    // Clearing the listener matters because the view's animator is shared, and a
                    // listener left by slideAway would otherwise call dismiss again.
                    target.animate().translationY(0f).rotation(0f).setListener(null).start()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                if (params.dismissOnCancel) {
                    slideAway(target, if (target.translationY < 0) SwipeDismissDirection.UP else SwipeDismissDirection.DOWN)
                } else {
                    target.animate().translationY(0f).rotation(0f).setListener(null).start()
                }
            }
        }
        return true
    }

    private fun slideAway(target: View, direction: SwipeDismissDirection) {
        // translationY animates to an absolute offset, not one relative to the drag. With a
        // distance of 800, an upward swipe ends at -800 wherever the finger stopped.
        val distance = params.dismissAnimationHeight.toFloat()
        target.animate()
            .translationY(if (direction == SwipeDismissDirection.UP) -distance else distance)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clears itself first, so later animate() calls on the same view do not call
                    // dismiss again.
                    target.animate().setListener(null)
                    dismiss(direction)
                }
            })
            .start()
    }
}
