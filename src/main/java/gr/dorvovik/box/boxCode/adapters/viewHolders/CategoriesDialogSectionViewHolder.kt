/*
 * Shows one category section inside the categories bottom sheet: a title, an expand arrow and a
 * nested list of subcategories. update picks the title and its colour and hides the arrow and list
 * when the section has an empty list. Otherwise it builds a fresh CategoriesSectionItemsAdapter
 * for the nested RecyclerView and applies the section's expanded state through setUpUI. Tapping a
 * subcategory reports it to the listener and then closes the dialog through the callback.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.shops.CategoriesBottomSheet
import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

class CategoriesDialogSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val sectionTitle: TextView = itemView.findViewById(R.id.rootCategoryTitle)
    private val sectionImage: ImageView = itemView.findViewById(R.id.expandImage)
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.sectionRecyclerView)
    private lateinit var sectionItemsAdapter: CategoriesSectionItemsAdapter
    private lateinit var context: Context
    /**
     * Expanded rotates the arrow to 270 degrees; collapsed resets it to 0.
     */
    private fun setIcon(isExpanded: Boolean) {
        if (isExpanded) {
            sectionImage?.rotation = 270f
        } else {
            sectionImage?.rotation = 0f
        }
    }

    fun collapse() {
        recyclerView?.isVisible = false
    }

    fun expand() {
        recyclerView?.isVisible = true
    }

    fun setUpUI(shouldExpand: Boolean) {
        setIcon(shouldExpand)
        if (shouldExpand) {
            expand()

        } else {
            collapse()
        }
    }

    fun update(
        categorySection: CategoriesBottomSheet.CategoriesSectionModel,
        context: Context,
        listener: CategoriesBottomSheet.CategoriesDialogListener?,
        callback: DismissDialogInterface
    ) {
        this.context = context
        // The super category's name is used when it is non-empty; otherwise the root's own name is
        // used, and a null root leaves a null title.
        val superCategory = if (categorySection.root?.superCategory?.name.isNullOrEmpty())
            categorySection.root?.name else
            categorySection.root?.superCategory?.name

        val superCategoryColor = if(categorySection.root != null && categorySection.root!!.isSelected) {
            getNeutralScheme().basicAccent.intColor
        } else {
            getNeutralScheme().basicText.intColor
        }
        this.sectionTitle.setTextColor(superCategoryColor)
        this.sectionTitle.text = superCategory

        // Only an empty, non-null list takes this branch. For null data the safe call yields null,
        // the comparison is false, and the code goes on with an empty list. The arrow is made
        // INVISIBLE rather than GONE, so it keeps its space.
        if (categorySection.data?.isNullOrEmpty() == true) {
            sectionImage?.visibility = View.INVISIBLE
            recyclerView?.isVisible = false
            return
        } else {
            sectionImage?.isVisible = true
        }

        sectionImage.setColorFilter(getNeutralScheme().basicAccent.intColor)
        // A new adapter is created on every bind, so the nested list never shares items with a
        // section bound earlier to this holder.
        sectionItemsAdapter = CategoriesSectionItemsAdapter(context, listener, callback)
        recyclerView.adapter = sectionItemsAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        sectionItemsAdapter.setData(
            categorySection.data ?: ArrayList()
        )

        setUpUI(categorySection.isExpanded)
    }

    class CategoriesSectionItemsAdapter(
        private val context: Context,
        val listener: CategoriesBottomSheet.CategoriesDialogListener?,
        val callback: DismissDialogInterface
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        class SubCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView? = view.findViewById(R.id.name)
        }

        var categories = ArrayList<ProductSectionViewModel>()
            private set

        override fun getItemCount(): Int = categories.size

        /**
         * Binds the subcategory name and wires a click that is debounced for 600 ms.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? SubCategoryViewHolder)?.name?.text = categories[position].category.name

            (holder as? SubCategoryViewHolder)?.name?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
            holder.itemView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(clickedView: View?) {
                    val view:View? = holder.itemView
                    // A disabled row ignores the tap. Because this return runs first, wasEnabled
                    // below is always true, and the delayed runnable re-enables the row.
                    if(view?.isEnabled != true) {
                        return
                    }
                    val wasEnabled = view?.isEnabled ?: true
                    view?.isEnabled = false
                    // re-enable after a short delay to ignore repeated taps
                    Handler(Looper.getMainLooper()).postDelayed(object :Runnable {
                        override fun run() {
                            view?.isEnabled = wasEnabled
                        }
                    }, 600)
                    // The item is looked up with the position passed at bind time, and the dialog
                    // is closed only after the listener has been told.
                    listener?.categoryClicked(categories[position], position)
                    callback.closeDialog()
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.box_subcategory_cell, parent, false)
            return SubCategoryViewHolder(view)
        }

        /**
         * The list is replaced by reference, not copied, and every row is rebound.
         */
        fun setData(data: ArrayList<ProductSectionViewModel>) {
            this.categories = data
            this.notifyDataSetChanged()
        }
    }

    companion object
}
