/*
 * Draws a destructive-coloured background with a bin icon behind a RecyclerView row while it is
 * swiped left, for use with ItemTouchHelper. Subclasses must supply onSwiped to act on the swiped
 * row. Dragging is disabled, and onMove refuses every move. On each frame, onChildDraw paints the
 * background and icon first, then lets the base callback shift the row by dX, so the strip shows
 * in the space the row uncovers.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.GeneralUtils

abstract class SwipeDeleteItemTouch(private val context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Read once when the callback is created, so later scheme changes are not picked up.
     */
    private val color: Int = neutralScheme.functionalDestructiveStandard.intColor

    private fun getIcon(context: Context): Bitmap {
        return GeneralUtils.getBitmap(
            GeneralUtils.setTint(
                context.getDrawable(R.drawable.ic_delete_bin),
                neutralScheme.basicTextOnAccent.intColor
            )
        )
    }

    private fun getOnChildDraw(
        context: Context,
        canvas: Canvas,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        actionState: Int
    ) {
        val paint = Paint()

        val binIcon = getIcon(context)

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val itemView = viewHolder.itemView
            val height = itemView.bottom.toFloat() - itemView.top.toFloat()
            // The icon box is a third of the row height on each side. For a 90 px row, width is
            // 30, so the icon sits 30 px in from the edge and 30 px from the top and bottom.
            val width = height / 3

            // Only a positive dX, a swipe to the right, takes this branch; a dX of zero or less
            // draws from the right edge.
            if (dX > 0) {
                paint.setColor(color)
                val background = RectF(
                    itemView.left.toFloat(),
                    itemView.top.toFloat(),
                    dX,
                    itemView.bottom.toFloat()
                )
                canvas.drawRect(background, paint)
                val icon_dest = RectF(
                    itemView.left + width,
                    itemView.top.toFloat() + width,
                    itemView.left + 2 * width,
                    itemView.bottom.toFloat() - width
                )
                canvas.drawBitmap(binIcon, null, icon_dest, paint)
            } else {
                paint.setColor(color)
                // The background spans from right + dX to right. With right 1080 and dX -200, it
                // covers 880 to 1080.
                val background = RectF(
                    itemView.right.toFloat() + dX,
                    itemView.top.toFloat(),
                    itemView.right.toFloat(),
                    itemView.bottom.toFloat()
                )
                canvas.drawRect(background, paint)
                val icon_dest = RectF(
                    itemView.right - 2 * width,
                    itemView.top.toFloat() + width,
                    itemView.right - width,
                    itemView.bottom.toFloat() - width
                )
                canvas.drawBitmap(binIcon, null, icon_dest, paint)
            }
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getOnChildDraw(context, canvas, viewHolder, dX, actionState)
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }
}
