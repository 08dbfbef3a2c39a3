/*
 * Builds a sectioned product list for a shop screen from ProductSectionViewModel entries, choosing
 * a section type for each entry by its category id and flags. createSections runs at construction,
 * when the shop's menu is not shown by category, and on every updateData.
 * createSectionsForNewLayout runs after updateOfferAndPreviousOrders or updateSuggestions, which
 * merge both stored lists by position through organizeData. Both build paths clear the adapter
 * first, add an allergies section at the end unless the data is empty or in search mode, and
 * finish with a full refresh.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import gr.dorvovik.box.boxCode.adapters.grid.ShopHorizontalOfferSection
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesSection
import gr.dorvovik.box.boxCode.adapters.sections.ProductCategorySection
import gr.dorvovik.box.boxCode.adapters.sections.SMProductCategorySection
import gr.dorvovik.box.boxCode.adapters.sections.ShopCategoriesSection
import gr.dorvovik.box.boxCode.adapters.sections.ShopPreviousOrdersSection
import gr.dorvovik.box.boxCode.adapters.sections.ShopSuggestionsSection
import gr.dorvovik.box.boxCode.adapters.sections.SuperCategoryHeaderSection
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.viewModels.ProductSectionType
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.dorvovik.box.boxCode.viewModels.SuperCategoryViewModel

class ShopProductsAdapter(private val context: Context?,
                          val shopOrderHelper: ShopOrderHelper,
                          var productData: ArrayList<ProductSectionViewModel>,
                          private val listener: ProductCategoryListener,
                          private val searchMode: Boolean = false,
                          private val allergiesListener: ProductAllergiesListener? = null,
                          private val suggestionCallback: ShopMenuSuggestionsAdapter.SuggestionCallback? = null,
                          private val categoriesListener: ShopMenuCategoriesAdapter.ShopMenuCategoriesListener? = null) :
    SectionedRecyclerViewAdapter() {

    /**
     * Sections built from productData; the allergies section is registered with the adapter but is
     * not added to this list.
     */
    private val sections = ArrayList<Section>()
    /**
     * Null until the first updateOfferAndPreviousOrders call; null versus empty is what lets
     * isDataReady tell "not received yet" from "received with no entries".
     */
    private var offerAndPreviousOrdersSection: ArrayList<ProductSectionViewModel>? = null
    private var suggestionsSections: ArrayList<ProductSectionViewModel>? = null
    init {
        // When the menu is shown by category, nothing is built here; sections appear only once one
        // of the two update methods runs.
        if (!ShopModelHelper.isMenuDisplayByCategory(shopOrderHelper.shop)) {
            createSections()
        }
    }

    private fun createSections() {

        //init sections list and remove all sections
        sections.clear()
        // Every rebuild starts from an empty adapter, so the result reflects only the current
        // productData.
        removeAllSections()

        productData.forEach {

            // Entries without a category id are skipped, since the id is the tag each section is
            // registered under.
            if (it.category._id.isNullOrEmpty()) {
                return@forEach
            }

            // The checks run in order, so an entry whose id is previous_orders becomes an orders
            // section even if it is also a super category or has promo suggestions.
            if (StringUtils.areEqual("previous_orders", it.category._id)) {

                val productSection = ShopPreviousOrdersSection(context, it.orders, it, listener, shopOrderHelper)
                productSection.setAdapter(this)
                addSection(it.category._id, productSection)
                sections.add(productSection)

            } else if (it.category.isSuperCategory) {

                val superVM = SuperCategoryViewModel(false, null, it.category.name, it.category._id)
                val superSection = SuperCategoryHeaderSection(superVM)
                sections.add(superSection)
                addSection(it.category._id, superSection)

            } else if (it.category.promoSuggestions.isNullOrEmpty().not()) {

                val productSection = ShopSuggestionsSection(context, it, suggestionCallback)
                productSection.setAdapter(this)
                addSection(it.category._id, productSection)
                sections.add(productSection)

            } else {
                // normal sections

                val productSection: ProductCategorySection = when (it.type) {
                    // Only FoodShop entries use ProductCategorySection; every other type gets
                    // SMProductCategorySection.
                    ProductSectionType.FoodShop -> {
                        ProductCategorySection(context, shopOrderHelper, it.category._id, it, listener)
                    }
                    else -> {
                        SMProductCategorySection(context, shopOrderHelper, it.category._id, it, listener)
                    }
                }

                productSection.setAdapter(this)
                addSection(it.category._id, productSection)
                sections.add(productSection)
            }
        }

        // The allergies section goes last under the ALLERGIES tag and is skipped when there are no
        // entries or in search mode.
        if (productData.isNotEmpty() && !searchMode) {
            val section: Section = ProductAllergiesSection(allergiesListener)
            addSection("ALLERGIES", section)
        }
        notifyDataSetChanged()
    }

    private fun createSectionsForNewLayout() {

        //init sections list and remove all sections
        sections.clear()
        removeAllSections()

        // Unlike createSections, entries that match none of the four cases below are dropped, so
        // plain category and super category entries get no section in this layout.
        productData.forEach {

            if (it.category._id.isNullOrEmpty()) {
                return@forEach
            }

            if (StringUtils.areEqual("previous_orders", it.category._id)) {
                val productSection = ShopPreviousOrdersSection(context, it.orders, it, listener, shopOrderHelper)
                productSection.setAdapter(this)
                addSection(it.category._id, productSection)
                sections.add(productSection)
            }
            else if (StringUtils.areEqual("categories_tag", it.category._id)) {
                val productSection = ShopCategoriesSection(context, it.categories, categoriesListener)
                productSection.setAdapter(this)
                addSection(it.category._id, productSection)
                sections.add(productSection)
            }
            else if (StringUtils.areEqual("store_offers", it.category._id)) {
                val productSection = ShopHorizontalOfferSection(context, it, listener, categoriesListener, shopOrderHelper)
                addSection(it.category._id, productSection)
                sections.add(productSection)
            }
            else if (it.category.promoSuggestions.isNotEmpty()) {
                val productSection = ShopSuggestionsSection(context, it, suggestionCallback)
                productSection.setAdapter(this)
                addSection(it.category._id, productSection)
                sections.add(productSection)
            }

        }

        if (productData.isNotEmpty() && !searchMode) {
            val section: Section = ProductAllergiesSection(allergiesListener, false)
            addSection("ALLERGIES", section)
        }
        notifyDataSetChanged()
    }

    /**
     * Rebuilds productData from both stored lists, so the second update to arrive replaces the
     * build made by the first. For example, offers at positions 0 and 2 plus a suggestion at
     * position 1 are sorted into 0, 1, 2; a list that is still null adds nothing.
     */
    private fun organizeData() {
        productData.clear()
        offerAndPreviousOrdersSection?.let { productData.addAll(it) }
        suggestionsSections?.let { productData.addAll(it) }
        if (productData.size > 1) {
            productData.sortBy { it.position }
        }
        createSectionsForNewLayout()
    }

    /**
     * True only after both update methods have run at least once, even if they were given empty
     * lists.
     */
    fun isDataReady() : Boolean{
        return offerAndPreviousOrdersSection != null && suggestionsSections != null
    }

    fun updateData(newData: ArrayList<ProductSectionViewModel>) {
        // The old list instance is emptied before the reference is swapped, so any other holder of
        // that instance sees it empty; the rebuild always uses createSections, whatever the
        // display mode.
        productData.clear()
        productData = newData
        createSections()
    }

    fun updateOfferAndPreviousOrders(newData: ArrayList<ProductSectionViewModel>){
        // Copies the entries into a fresh list, so adding to or removing from newData later does
        // not change the stored entries.
        offerAndPreviousOrdersSection = ArrayList()
        offerAndPreviousOrdersSection?.addAll(newData)
        organizeData()
    }

    fun updateSuggestions(newData: List<ProductSectionViewModel>) {
        suggestionsSections = ArrayList()
        suggestionsSections?.addAll(newData)
        organizeData()
    }

}
