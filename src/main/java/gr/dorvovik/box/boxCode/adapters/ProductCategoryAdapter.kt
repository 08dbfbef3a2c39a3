/*
 * Lists product categories and relays taps on them. Each bound row gets a click handler that
 * ignores repeat taps for 600 ms and passes the category and its position first to listener, then
 * to activitycallback. updateItems swaps the whole list and redraws every row. updateSelected
 * flags only the category at the given position as selected and redraws only the rows whose flag
 * changed.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

class ProductCategoryAdapter(
    private val context: Context?,
    categories: ArrayList<ProductSectionViewModel>,
    var listener: ProductCategoryListener?,
    var activitycallback: ProductCategoriesActivityCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var categories: ArrayList<ProductSectionViewModel> = categories
        private set

    override fun getItemCount(): Int {
        return this.categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        val holderWithTitle = holder as? CategoryViewHolder ?: return
        val category = this.categories[position].category
        holderWithTitle.update(category)

        val itemView = holderWithTitle.itemView

        itemView.setOnClickListener {

            if (!itemView.isEnabled) {
                return@setOnClickListener
            }

            // Always true at this point, so the row is re-enabled after the delay.
            val isClickable: Boolean? = itemView?.isEnabled

            itemView.isEnabled = false

            Handler(Looper.getMainLooper()).postDelayed({
                itemView?.isEnabled = isClickable?:true
            }, 600)

            this.listener?.productCategoryClicked(category, position)
            this.activitycallback?.categorySelected(position)

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(this.context)
        val layoutID = R.layout.box_product_category_cell
        val view = inflater.inflate(layoutID, parent, false)
        return CategoryViewHolder(view)
    }

    fun updateItems(newProducts: ArrayList<ProductSectionViewModel>) {
        // Keeps the given list itself rather than a copy.
        this.categories = newProducts
        notifyDataSetChanged()
    }

    /**
     * Example with three rows flagged [true, false, false] and position 1: row 0 is cleared and
     * redrawn, row 1 is set and redrawn, and row 2 is untouched. An out-of-range position changes
     * no flag.
     */
    fun updateSelected(position: Int) {
        if (position < 0 || position >= categories.size){
            return
        }
        var index = 0
        this.categories.forEach { category ->
            if (position == index) {
                if (category.category.isSelected != true) {
                    category.category.isSelected = true
                    notifyItemChanged(index)
                }
            } else {
                if (category.category.isSelected == true) {
                    category.category.isSelected = false
                    notifyItemChanged(index)
                }
            }
            index += 1

        }
    }
}
