/*
 * Lists the sections of the shop categories bottom sheet, one row per section, and hands each
 * row's content to CategoriesDialogSectionViewHolder.update along with the listener and the
 * dismiss callback. Tapping a section that has child data expands or collapses it in place.
 * Tapping any other section reports it to the listener as a root category and closes the dialog.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.viewHolders.CategoriesDialogSectionViewHolder
import gr.dorvovik.box.boxCode.fragments.shops.CategoriesBottomSheet
import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface

class ShopCategoriesDialogAdapter(private var context: Context, private var sections: ArrayList<CategoriesBottomSheet.CategoriesSectionModel>, var listener: CategoriesBottomSheet.CategoriesDialogListener?, var callback: DismissDialogInterface) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = sections.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = sections[position]
        (holder as CategoriesDialogSectionViewHolder).update(model, context, listener, callback)
        val itemView = holder.itemView
        itemView.setOnClickListener {
            // Ignore repeated taps until the view is re-enabled
            if (!itemView.isEnabled) return@setOnClickListener
            // startEnable is always true past the guard, so the row is re-enabled 600 ms after the
            // tap.
            val startEnable = itemView?.isEnabled ?: true
            itemView?.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                itemView?.isEnabled = startEnable
            }, 600)
            // Null data counts as empty. For example, data of size 2 flips isExpanded from false
            // to true and redraws through setUpUI without notifying the adapter. With null or
            // empty data, the tap falls through to root selection.
            if ((model.data ?: arrayListOf()).size > 0) {
                // isExpanded is stored on the model, so it outlives row recycling.
                model.isExpanded = !model.isExpanded
                holder.setUpUI(model.isExpanded)
                return@setOnClickListener
            }
            // The position reported is the one captured when this row was bound.
            listener?.rootCategoryClicked(position)
            callback.closeDialog()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.box_supercategory_cell, parent, false)
        return CategoriesDialogSectionViewHolder(view)
    }

}
