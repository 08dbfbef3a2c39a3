/*
 * Shows a row of product sub-category cells and keeps track of which one is selected. The
 * selection lives in each model's category.isSelected flag, which SuperCategoryViewHolder.update
 * reads during binding. updateSelected changes the flags and refreshes only the rows that changed.
 * updateItems replaces the whole list and redraws everything. Taps are throttled and then reported
 * to the listener that can be swapped with setListener.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.listeners.ProductSubCategoryListener
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

class ProductSubCategoryAdapter(
    private var context: Context?,
    categories: ArrayList<ProductSectionViewModel>,
    private var listener: ProductSubCategoryListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Readable from outside, but it can only be replaced through updateItems, which also triggers
     * a redraw.
     */
    var categories: ArrayList<ProductSectionViewModel> = categories
        private set

    /**
     * Only clears the flags and sends no notification. Rows already on screen keep their selected
     * look until something rebinds them.
     */
    fun deselectAll() {
        categories.forEach {
            it.category.isSelected = false
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryCell: SuperCategoryViewHolder = holder as? SuperCategoryViewHolder
            ?: return
        val model = categories[position]
        categoryCell.update(model, position)
        // The position is captured when the row is bound, so subCategoryClicked receives the
        // position from that bind.
        categoryCell.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Debounce: the cell is disabled for 600 ms and then restored, so several fast
                // taps produce one callback.
                if (categoryCell.itemView.isEnabled) {
                    val isEnabled: Boolean = categoryCell.itemView.isEnabled
                    categoryCell.itemView.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                        override fun run() {
                            categoryCell.itemView.isEnabled = isEnabled
                        }
                    }, 600L)
                    listener?.subCategoryClicked(model, position)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val categoryCell: View =
            LayoutInflater.from(context).inflate(R.layout.box_product_sub_category_cell, parent, false)
        return SuperCategoryViewHolder(categoryCell)
    }

    fun setListener(newListener: ProductSubCategoryListener?) {
        listener = newListener
    }

    /**
     * Every row is redrawn because no diffing is done against the old list.
     */
    fun updateItems(newCategories: ArrayList<ProductSectionViewModel>) {
        this.categories = newCategories
        notifyDataSetChanged()
    }

    /**
     * Positions outside 0 until size are ignored, and the current selection stays as it is.
     */
    fun updateSelected(position: Int) {
        if (position < 0 || position >= categories.size) {
            return
        }
        var i = 0
        // Only rows whose flag actually changes are notified. Example: if row 2 is selected and
        // updateSelected(4) is called, only rows 2 and 4 refresh. Calling updateSelected(2) again
        // refreshes nothing.
        for (model in categories) {
            if (position == i) {
                if (!model.category.isSelected) {
                    model.category.isSelected = true
                    notifyItemChanged(i)
                }
            } else if (model.category.isSelected) {
                model.category.isSelected = false
                notifyItemChanged(i)
            }
            i++
        }
    }
}
