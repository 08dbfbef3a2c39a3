/*
 * RecyclerView snap helper. For START gravity in a horizontal list, findSnapView picks the item to
 * settle on, and calculateDistanceToFinalSnap returns how far to scroll so that item's edge meets
 * the list's start padding. Otherwise both methods defer to LinearSnapHelper.
 */
package gr.dorvovik.box.boxCode.helpers

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list so that an item lines up with its start edge (Gravity.START); any
 * other gravity snaps items to the centre, as LinearSnapHelper does.
 */
class GravitySnapHelper(private val gravity: Int) : LinearSnapHelper() {

    /**
     * Cached, and rebuilt when a different layout manager is passed.
     */
    private var horizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        if (gravity != Gravity.START || !layoutManager.canScrollHorizontally()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        }
        val helper = getHorizontalHelper(layoutManager)
        // E.g. an item whose decorated start is at 40 px, with 16 px start padding, gives (24, 0):
        // scroll 24 px horizontally and nothing vertically.
        return intArrayOf(helper.getDecoratedStart(targetView) - helper.startAfterPadding, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // LinearLayoutManager is needed for the visible-position queries below.
        if (gravity != Gravity.START || layoutManager !is LinearLayoutManager || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager)
        }
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return null
        // At the end of the list the last item stays where it is instead of being pulled back.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) return null
        val firstView = layoutManager.findViewByPosition(firstVisible) ?: return null
        val helper = getHorizontalHelper(layoutManager)
        // The decorated end, measured from the list's left edge, is how much of the first item
        // still shows. E.g. a 200 px item ending at 120 shows 120 ≥ 100 and is kept; ending at 80,
        // the next item is chosen.
        val visibleWidth = helper.getDecoratedEnd(firstView)
        // The first item wins while at least half of it shows, the next one otherwise.
        return if (visibleWidth >= helper.getDecoratedMeasurement(firstView) / 2 && visibleWidth > 0) {
            firstView
        } else {
            // Null when the next item is not laid out; then there is no snap.
            layoutManager.findViewByPosition(firstVisible + 1)
        }
    }

    /**
     * Compared by identity, so a new layout manager gets its own helper.
     */
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        horizontalHelper?.takeIf { it.layoutManager === layoutManager }
            ?: OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
}
