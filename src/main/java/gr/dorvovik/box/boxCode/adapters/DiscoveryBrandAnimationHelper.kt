/*
 * Runs two chained view animations on the brand strip, each 250 ms step starting in the previous
 * step's end action, so onEnd fires about 500 ms after either call. Collapse and expand take the
 * same card, scroll view and layouts, and work as a pair. Collapse turns scrolling off, and only
 * expand turns it back on, after its last fade. Neither call cancels animations already running on
 * these views.
 */
package gr.dorvovik.box.boxCode.adapters

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.customViews.LockableHorizontalScrollView

/**
 * The brand strip's two animations: collapsing it onto the chosen brand (the other cards fade out,
 * the strip scrolls to the card and stops scrolling, the card's image gives way to its small
 * layout) and expanding it back.
 */
object DiscoveryBrandAnimationHelper {

    private const val DURATION = 250L

    fun collapse(
        recyclerView: RecyclerView,
        itemView: View,
        scrollView: LockableHorizontalScrollView,
        image: View,
        collapsedLayout: View,
        onEnd: () -> Unit
    ) {
        // Scrolls so the chosen card's left edge sits at the strip's start, and only then locks
        // scrolling, so the strip settles on the card.
        scrollView.smoothScrollTo(itemView.left, 0)
        scrollView.setScrollingEnabled(false)
        // The other cards only fade to alpha 0; they stay laid out and keep their space in the
        // strip.
        recyclerView.children.filter { it !== itemView }.forEach { other ->
            other.animate().alpha(0f).setDuration(DURATION).start()
        }
        // The small layout's alpha is set to 0 before it becomes visible, so it fades in from
        // invisible instead of appearing at once.
        image.animate().alpha(0f).setDuration(DURATION).withEndAction {
            image.visibility = View.GONE
            collapsedLayout.alpha = 0f
            collapsedLayout.visibility = View.VISIBLE
            collapsedLayout.animate().alpha(1f).setDuration(DURATION).withEndAction(onEnd).start()
        }.start()
    }

    /**
     * Siblings are found through itemView's parent rather than a RecyclerView; if itemView has no
     * ViewGroup parent, the other cards stay faded out.
     */
    fun expand(
        itemView: View,
        scrollView: LockableHorizontalScrollView,
        collapsedLayout: View,
        image: View,
        onEnd: () -> Unit
    ) {
        (itemView.parent as? ViewGroup)?.children?.filter { it !== itemView }?.forEach { other ->
            other.animate().alpha(1f).setDuration(DURATION).start()
        }
        collapsedLayout.animate().alpha(0f).setDuration(DURATION).withEndAction {
            collapsedLayout.visibility = View.GONE
            image.alpha = 0f
            image.visibility = View.VISIBLE
            image.animate().alpha(1f).setDuration(DURATION).withEndAction {
                // Scrolling is re-enabled only after the image has fully faded back in, just
                // before onEnd.
                scrollView.setScrollingEnabled(true)
                onEnd()
            }.start()
        }.start()
    }
}
