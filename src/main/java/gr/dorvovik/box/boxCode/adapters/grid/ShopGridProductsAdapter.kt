/*
 * Builds a sectioned grid from a list of product sections. createSections runs at construction and
 * again on every updateData; it clears all sections and adds one per entry, either a food-shop
 * section or a supermarket section depending on the entry's type.
 */
package gr.dorvovik.box.boxCode.adapters.grid

import android.content.Context
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.adapters.sections.ProductCategorySection
import gr.dorvovik.box.boxCode.adapters.sections.SMProductCategorySection
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.boxCode.viewModels.ProductSectionType
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel

/**
 * Shows product sections as a grid: each section's header spans the row and its products fill
 * the columns. category is the category the grid belongs to (null for search results); its
 * sections are tagged under its id.
 */
class ShopGridProductsAdapter(
    private val context: Context?,
    val shopOrderHelper: ShopOrderHelper,
    var productData: ArrayList<ProductSectionViewModel>,
    private val listener: ProductCategoryListener,
    private val category: ProductCategoryViewModel?
) : SectionedRecyclerViewAdapter() {

    init {
        createSections()
    }

    /**
     * One section per entry with a category id; entries without one are skipped because the id
     * is the section tag.
     */
    private fun createSections() {
        removeAllSections()
        productData.forEach {
            // An entry with an empty category id gets no section, and its products do not show.
            if (it.category._id.isEmpty()) return@forEach
            // Inside a category, the tag is the parent id, an underscore and the entry id, for
            // example "12_34". With no parent category it is the entry id alone.
            val tag = category?.let { parent -> parent._id + "_" + it.category._id } ?: it.category._id
            // Only FoodShop entries get the plain ProductCategorySection; every other type gets
            // SMProductCategorySection.
            val section: ProductCategorySection = when (it.type) {
                ProductSectionType.FoodShop -> ProductCategorySection(context, shopOrderHelper, it.category._id, it, listener)
                else -> SMProductCategorySection(context, shopOrderHelper, it.category._id, it, listener)
            }
            addSection(tag, section)
        }
        // The sections are rebuilt wholesale, so the entire list is redrawn.
        notifyDataSetChanged()
    }

    fun updateData(newData: ArrayList<ProductSectionViewModel>) {
        productData = newData
        createSections()
    }
}
