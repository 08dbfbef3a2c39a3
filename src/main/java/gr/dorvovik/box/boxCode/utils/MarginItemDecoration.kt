/*
 * A RecyclerView asks this decoration for every item's offsets during layout, and it answers with
 * a fixed gap, so the list has equal spacing between items and at both of its ends.
 */
package gr.dorvovik.box.boxCode.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a vertical list [spaceSize] pixels apart.
 */
class MarginItemDecoration(private val spaceSize: Int) : RecyclerView.ItemDecoration() {

    /**
     * Every item gets [spaceSize] pixels below it; the first one also above it.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 is the first item; a view whose adapter position is unknown is not 0, so it
        // gets only the bottom gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spaceSize
        }
        outRect.bottom = spaceSize
    }
}
