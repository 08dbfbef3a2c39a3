/*
 * Decoration for a grid laid out by GridLayoutManager. calculateSpan gives a column count for the
 * layout manager, and getItemOffsets reads the span count back to split a fixed gap among the
 * columns.
 */
package gr.dorvovik.box.boxCode.adapters.grid

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.utils.PixelUtils

/**
 * Spaces the cells of a product grid evenly and works out how many columns fit the screen.
 */
class GridSpacingItemDecoration(private val context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * Converted to pixels once, when the decoration is created.
     */
    private val spacing: Int = PixelUtils.convertDptoPx(SPACING_DP)

    /**
     * As many cells of the minimum width as fit the screen width, never fewer than two.
     */
    fun calculateSpan(): Int {
        val metrics = context?.resources?.displayMetrics ?: return MIN_SPAN
        val screenWidthDp = metrics.widthPixels / metrics.density
        // Example: a 411 dp wide screen gives 411 / 160 = 2.57, truncated to 2; a 480 dp screen
        // gives 3.
        return maxOf(MIN_SPAN, (screenWidthDp / MIN_CELL_WIDTH_DP).toInt())
    }

    /**
     * Full-width rows (section headers) get no side spacing; cells share the spacing so every
     * column keeps the same width.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: return
        // Rows spanning the full width get no offset at all, not even the bottom gap.
        if (layoutParams.spanSize == spanCount) return
        val column = layoutParams.spanIndex
        // Example with a 12 px gap and 3 columns: column 0 gets left 12 and right 4, column 1 gets
        // 8 and 8, column 2 gets 4 and 12. Each cell gives up 16 px, and the outer edges keep the
        // full gap.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.bottom = spacing
    }

    companion object {
        private const val SPACING_DP = 12
        private const val MIN_CELL_WIDTH_DP = 160f
        private const val MIN_SPAN = 2
    }
}
