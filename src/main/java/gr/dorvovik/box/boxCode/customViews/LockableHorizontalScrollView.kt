/*
 * Gates user touches with one flag, checked both when the view would intercept a child's gesture
 * and when it handles its own.
 */
package gr.dorvovik.box.boxCode.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * A horizontal scroll view whose user scrolling can be switched off, e.g. while an item of it is
 * expanded; scrolling from code still works.
 */
class LockableHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var scrollingEnabled = true

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    fun isScrollingEnabled(): Boolean = scrollingEnabled

    /**
     * Returning false when locked leaves the gesture unconsumed, so no drag starts; the lint
     * warning about performClick is silenced for this override.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        scrollingEnabled && super.onTouchEvent(ev)

    /**
     * When locked, not intercepting lets children keep their touches while the scroll view itself
     * never takes over a drag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        scrollingEnabled && super.onInterceptTouchEvent(ev)
}
