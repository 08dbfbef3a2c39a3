/*
 * Restricts swipe-to-delete in a sectioned notification list to item rows. getSwipeDirs returns 0
 * when enableSwipe rejects the holder's position, which covers headers and rows whose in-section
 * position is negative. Otherwise the superclass picks the directions, and onSwiped passes the
 * swiped row's model to doOnDelete.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.adapters.NotificationSection
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.NotificationModel
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class NotificationItemTouch(context: Context,
                           private val adapter: SectionedRecyclerViewAdapter?,
                           private val doOnDelete: (NotificationModel?) -> Unit)
    : gr.dorvovik.box.boxCode.customViews.SwipeDeleteItemTouch(context) {


    private fun enableSwipe(adapter: SectionedRecyclerViewAdapter, position: Int): Boolean {
        try {
            val relativePosition = adapter.getPositionInSection(position)
            // view type 0 is the section header, which cannot be swiped
            if (adapter.getSectionItemViewType(position) != 0 && relativePosition > -1)
                return true
        } catch (e: Exception) {
            return false
        }
        return false
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Int {
        // With a null adapter no row is filtered, and every holder gets the superclass directions.
        if (adapter != null && !enableSwipe(adapter, holder.absoluteAdapterPosition)) return 0
        return super.getSwipeDirs(recyclerView, holder)
    }



    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
        // Only a left swipe deletes; a holder that is not a NotificationViewHolder yields null.
        if (swipeDir == ItemTouchHelper.LEFT) {
            if (viewHolder is NotificationSection.NotificationViewHolder)
                doOnDelete.invoke(viewHolder.mModel)
            else
                doOnDelete.invoke(null)
        }
    }
}
