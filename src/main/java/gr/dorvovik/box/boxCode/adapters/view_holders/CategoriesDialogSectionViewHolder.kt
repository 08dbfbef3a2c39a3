/*
 * Shows one collapsible category section in the categories bottom sheet: a title, an expand arrow
 * and a nested list of subcategories. Each update call sets the title and its color. It then
 * either hides the arrow and list when the section has an empty subcategory list, or builds a
 * fresh nested adapter, feeds it the data and applies the section's expanded state. Tapping a
 * subcategory reports it to the listener and then asks the callback to close the dialog, so the
 * nested adapter keeps both.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.shops.CategoriesBottomSheet
import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

class CategoriesDialogSectionViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val sectionTitle = itemView.findViewById<TextView>(R.id.rootCategoryTitle)
    private val sectionImage = itemView.findViewById<ImageView>(R.id.expandImage)
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.sectionRecyclerView)
    /**
     * Both are assigned only inside update, and the adapter is built only when the section is not
     * empty, so neither may be read before such a call.
     */
    private lateinit var context: Context
    private lateinit var sectionItemsAdapter: CategoriesSectionItemsAdapter

    /**
     * The arrow is rotated 270 degrees when expanded and reset to 0 when collapsed, so repeating
     * the same state changes nothing.
     */
    private fun setIcon(isExpanded: Boolean) {
        if (isExpanded)
            sectionImage.rotation = 270F
        else
            sectionImage.rotation = 0F
    }

    fun collapse() {
        recyclerView.visibility = View.GONE
    }

    fun expand() {
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Keeps the arrow and the list in step, while expand and collapse on their own change only the
     * list.
     */
    fun setUpUI(shouldExpand: Boolean) {
        setIcon(shouldExpand)
        if (shouldExpand)
            expand()
        else
            collapse()
    }

    fun update(
        categorySection: CategoriesBottomSheet.CategoriesSectionModel,
        context: Context,
        listener: CategoriesBottomSheet.CategoriesDialogListener?,
        callback: DismissDialogInterface
    ) {
        this.context = context
        // Prefers the parent category's name and falls back to the root's own name when that is
        // null or empty. For example, a root named X with an empty parent name gets the title X.
        var title =
            categorySection.root?.superCategory?.name
        if (title == null || title == "")
            title = categorySection.root?.name

        val color =
            if (categorySection.root?.isSelected == true)
                neutralScheme.basicAccent.intColor
            else
                neutralScheme.basicText.intColor
        sectionTitle.setTextColor(color)
        sectionTitle.text = title

        // A missing list still builds the adapter; only an empty one hides the section
        if (categorySection.data?.isEmpty() == true) {
            sectionImage.visibility = View.INVISIBLE
            recyclerView.visibility = View.GONE
            return
        } else {
            sectionImage.visibility = View.VISIBLE
            sectionImage.setColorFilter(neutralScheme.basicAccent.intColor)
            // A new adapter and layout manager are created on every bind, so a recycled holder
            // never keeps the previous section's items.
            sectionItemsAdapter = CategoriesSectionItemsAdapter(context, listener, callback)
            recyclerView.adapter = sectionItemsAdapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            sectionItemsAdapter.setData(categorySection.data ?: arrayListOf())
            setUpUI(categorySection.isExpanded)
        }
    }

    /**
     * Lists the subcategories of one section using a single view type, with every row inflated
     * from the subcategory cell layout.
     */
    class CategoriesSectionItemsAdapter(
        private val context: Context,
        var listener: CategoriesBottomSheet.CategoriesDialogListener?,
        var callback: DismissDialogInterface
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var categories = arrayListOf<ProductSectionViewModel>()
            private set

        override fun getItemCount(): Int {
            return categories.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? SubCategoryViewHolder)?.name?.text = categories[position].category.name
            (holder as? SubCategoryViewHolder)?.name?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            holder.itemView.setOnClickListener {
                // Disabling the row for 600 ms and restoring it on the main looper drops repeated
                // taps, and a tap on a disabled row does nothing.
                if (!it.isEnabled) return@setOnClickListener

                val enabled = it.isEnabled
                it.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    it.isEnabled = enabled
                }, 600L)

                // The position is the one captured at bind time, so it indexes categories as they
                // were when this row was bound.
                listener?.categoryClicked(categories[position], position)
                // The listener is notified first, and only then is the dialog closed.
                callback.closeDialog()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.box_subcategory_cell, parent, false)
            return SubCategoryViewHolder(view)
        }

        /**
         * Stores the given list itself rather than a copy, then redraws every row.
         */
        fun setData(data: ArrayList<ProductSectionViewModel>) {
            this.categories = data
            notifyDataSetChanged()
        }

        class SubCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name = view.findViewById<TextView>(R.id.name)
        }
    }

    companion object
}
