/*
 * Keeps a sectioned product list and one or two category strips in step with each other. Taps on a
 * category or sub-category scroll the product list to that section's first row. A scroll listener
 * on the product list maps the first visible row back to a section index. Both paths end in
 * informPosition, which marks the matching tab selected and scrolls its strip to it. When a
 * ShopMenuHelper and a sub-category adapter are both given, the top strip holds super-categories
 * and the second strip is refilled with the children of the selected one; otherwise only the
 * single strip is updated, and lockScroll stays raised for DELAY ms after each tap so the listener
 * ignores the programmatic scroll.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.ProductCategoryAdapter
import gr.dorvovik.box.boxCode.adapters.ProductSubCategoryAdapter
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.adapters.listeners.ProductSubCategoryListener
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.fragments.shops.ShopViewAnimationHelperCallback
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

import java.util.ArrayList

import kotlin.math.abs

import timber.log.Timber

/**
 * Implements both listener interfaces so it can be handed straight to the category and
 * sub-category adapters; most product callbacks are left empty here.
 */
class ShopAnimationHelper(
    var itemView: View,
    var layoutManager: SafeLinearLayoutManager,
    var adapter: ShopProductsAdapter,
    var productCategoryAdapter: ProductCategoryAdapter,
    var shopMenuHelper: ShopMenuHelper? = null,
    var productSubCategoryAdapter: ProductSubCategoryAdapter? = null,
    val shopViewCallBack: ShopViewAnimationHelperCallback? = null
) : ProductCategoryListener, ProductSubCategoryListener {

    /*
    ProductSubCategoryListener
     */
    override fun subCategoryClicked(category: ProductSectionViewModel, position: Int) {
        shopViewCallBack?.onMotionTransitionStart()
        try {
            // The tapped section's category is looked up by id in the menu data, so an unknown id
            // resolves to section 0.
            val categoryIndex: Int = findCategorySectionIndex(category.category)
            val section = adapter.getSection(categoryIndex)
            var scrollPosition: Int = adapter.getPositionInAdapter(section, 0)

            // Raised before the jump so the onScrolled events it causes are ignored; otherwise the
            // listener could select a tab other than the one just tapped.
            lockScroll = true

            // Stepping back one row puts the row before the section's first item at the top, e.g.
            // a first item at adapter position 12 scrolls to 11; position 0 is left as is so the
            // target never goes negative.
            if (scrollPosition != 0) {
                scrollPosition -= 1
            }

            layoutManager.scrollToPositionWithOffset(scrollPosition, 0)

            informPosition(categoryIndex)

            Handler(Looper.getMainLooper()).postDelayed({
                lockScroll = false
            }, DELAY)

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun unavailableProductsClicked(
        unavailableProducts: ArrayList<ProductModel>,
        bottomSheetTitle: String
    ) {
        //nothing to do
    }


    /*
    ProductCategoryListener
     */

    override fun addButtonClicked(
        productModel: ProductModel,
        forceOldFlow: Boolean,
        isFromCartSuggest: Boolean
    ) {
    }

    override fun didSelect(item: OrderModel, position: Int) {

    }

    override fun minusButtonClicked(productModel: ProductModel) {

    }

    override fun productCategoryClicked(category: ProductCategoryViewModel, position: Int) {
        shopViewCallBack?.onMotionTransitionStart()
        // Super-category taps take a separate path that looks the section up by id instead of
        // using the tapped position.
        if (category.isSuperCategory) {
            superCategoryClicked(category, position)
            return
        }
        try {
            // Here the strip position is used directly as the section index, so the flat strip
            // must list sections in the product adapter's order.
            val section = adapter.getSection(position)
            var scrollPosition: Int = adapter.getPositionInAdapter(section, 0)

            lockScroll = true

            if (scrollPosition != 0) {
                scrollPosition -= 1
            }
            layoutManager.scrollToPositionWithOffset(scrollPosition, 0)

            informPosition(position)

            Handler(Looper.getMainLooper()).postDelayed({
                lockScroll = false
            }, DELAY)

            val params = Bundle()

            params.putString("name", category.name)
            params.putString("store", adapter.shopOrderHelper.shop.name)

            FirebaseUtilities.logEventWithParams("click_filter_instore", params)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun productClicked(productModel: ProductModel) {
    }

    override fun showAllPreviousOrders() {
    }


    /**
     * Unlike the other tap handlers, the one-row step back happens only for the "previous_orders"
     * category; every other super-category scrolls to its first item exactly.
     */
    fun superCategoryClicked(category: ProductCategoryViewModel, position: Int) {

        try {
            val categoryIndex: Int = findCategorySectionIndex(category)
            val section = adapter.getSection(categoryIndex)
            var scrollPosition: Int = adapter.getPositionInAdapter(section, 0)

            lockScroll = true

            if (category._id.equals("previous_orders"))
                scrollPosition -= 1

            layoutManager.scrollToPositionWithOffset(scrollPosition, 0)

            informPosition(categoryIndex)

            Handler(Looper.getMainLooper()).postDelayed({
                lockScroll = false
            }, DELAY)

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Linear search over the menu sections by category id; returns 0 when nothing matches or no
     * ShopMenuHelper is set.
     */
    private fun findCategorySectionIndex(category: ProductCategoryViewModel): Int {

        val products = shopMenuHelper?.productData ?: arrayListOf<ProductSectionViewModel>()

        for (i in 0 until products.size) {
            if (products[i].category._id.equals(category._id)) {
                return i
            }
        }
        return 0
    }


    /**
     * Same search as findCategorySectionIndex, but only accepts sections whose category is itself
     * a super-category.
     */
    private fun findSuperCategorySectionIndex(category: ProductCategoryViewModel): Int {

        val products = shopMenuHelper?.productData ?: arrayListOf<ProductSectionViewModel>()

        for (i in 0 until products.size) {
            if (products[i].category.isSuperCategory && products[i].category._id.equals(category._id)) {
                return i
            }
        }
        return 0
    }


    /**
     * Maps a section index to an index in superCategoryData: a super-category section matches on
     * its own id, any other on its parentCategoryId. On a match it also calls rootCategoryChanged,
     * passing false for "boxakia" and "previous_orders" and true otherwise. Returns null when
     * either list is missing or nothing matches; position must be a valid index into productData.
     */
    fun findSuperCategoryPosition(position: Int): Int? {

        val products = shopMenuHelper?.productData
        val superCategories = shopMenuHelper?.superCategoryData

        if (products != null && superCategories != null) {

            val category = products[position].category
            val normalCategoryId =
                if (category.isSuperCategory) category._id else category.parentCategoryId

            for (i in 0 until superCategories.size) {
                if ((superCategories[i].superCategory?._id ?: "").equals(normalCategoryId)) {
                    shopViewCallBack?.apply {
                        rootCategoryChanged((superCategories[i].superCategory?._id.equals("boxakia").not() && superCategories[i].superCategory?._id.equals("previous_orders").not()))
                    }
                    return i
                }
            }
        }
        return null
    }

    /**
     * Gives the section's index among its parent's children; an empty parentCategoryId counts as
     * index 0, and null means no helper or no matching child.
     */
    private fun findSubCategoryPosition(position: Int): Int? {

        val products = shopMenuHelper?.productData

        products?.let {

            if (it[position].category.parentCategoryId.equals("")) {
                return 0
            } else {
                val subCategories =
                    shopMenuHelper?.getSubCategoriesData(it[position].category.parentCategoryId)
                        ?: arrayListOf<ProductSectionViewModel>()

                for (i in 0 until subCategories.size) {
                    if (subCategories[i].category._id.equals(it[position].category._id)) {
                        return i
                    }
                }
            }
        }

        return null
    }


    /**
     * Accumulated distance at the last scroll event that was acted on; init sets it to -10000, far
     * from the starting distance of 0.
     */
    private var previousDy = 0
    /**
     * Minimum change in accumulated scroll, 60dp in pixels, before the listener reads the first
     * visible row again.
     */
    private var dyMinLimit = 0
    var lockScroll = false
    private var firstVisiblePosition = 0
    /**
     * Selected index in productCategoryAdapter: a super-category index in two-strip mode, a
     * section index otherwise.
     */
    private var selectedPosition = 0
    private var selectedSubCategoryPosition = 0

    var recyclerView: RecyclerView? = null
    var productCategoryRecyclerView: RecyclerView? = null
    var productSubCategoryRecyclerView: RecyclerView? = null

    /**
     * The three lists are found inside itemView by id; without recyclerView no scroll listener is
     * attached.
     */
    init {
        recyclerView = itemView.findViewById(R.id.recyclerView)
        productCategoryRecyclerView = itemView.findViewById(R.id.productCategoryRecyclerView)
        productSubCategoryRecyclerView = itemView.findViewById(R.id.productSubCategoryRecyclerView)

        previousDy = -10000
        dyMinLimit = PixelUtils.convertDptoPx(60F)

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (!lockScroll) {
                    try {
                        // Example: with a 180 px limit and previousDy at 0, scrolls of 100 and
                        // then 90 px give distance 100 (returns early) and then 190 (passes,
                        // previousDy becomes 190). Upward scrolls have negative dy, so distance
                        // tracks the net offset.
                        distance += dy
                        if (abs(distance - previousDy) < dyMinLimit) {
                            return
                        }
                        previousDy = distance

                        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

                        // Only a change of first visible row triggers an update, and -1 (no
                        // visible row) is skipped below.
                        if (this@ShopAnimationHelper.firstVisiblePosition != firstVisiblePosition) {

                            this@ShopAnimationHelper.firstVisiblePosition = firstVisiblePosition

                            if(firstVisiblePosition >= 0) {
                                // Converts the adapter row to its section index, the same index
                                // space the tap handlers pass to informPosition.
                                val section = adapter.getSectionForPosition(firstVisiblePosition)
                                val categoryPosition: Int = adapter.getSectionIndex(section)

                                informPosition(categoryPosition)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        })
    }

    /**
     * Running sum of dy values seen while unlocked; events during lockScroll are not added.
     */
    private var distance: Int = 0


    /*
    if a shop menu helper and a sub category adapter are given:

        productCategoryAdapter contains the super categories

        productSubCategoryAdapter contains the sub categories of the selected super category

    otherwise only productCategoryAdapter is updated
     */



    private fun informPosition(newPosition: Int) {

        // In two-strip mode both strips are recomputed from the section index; otherwise the
        // single strip changes only when the index differs and lies inside its list.
        if (productSubCategoryAdapter != null && shopMenuHelper != null) {

            updateSuperCategoriesListPosition(newPosition)
            updateSubCategoriesListPosition(newPosition)

        } else if (newPosition != selectedPosition && productCategoryAdapter.categories.size > newPosition) {

            val oldPosition: Int = selectedPosition
            selectedPosition = newPosition

            productCategoryRecyclerView?.layoutManager?.let {
                (it as? LinearLayoutManager)?.scrollToPosition(selectedPosition)
            }

            productCategoryAdapter.categories[oldPosition].category.isSelected =
                false

            productCategoryAdapter.categories[selectedPosition].category.isSelected =
                true

            productCategoryAdapter.notifyItemChanged(oldPosition)
            productCategoryAdapter.notifyItemChanged(selectedPosition)
        }
    }




    private fun updateSuperCategoriesListPosition(newPosition: Int) {

        // Captured before the lookup so the previously highlighted super-category can be cleared
        // once selectedPosition moves.
        val oldPosition = selectedPosition
        val superCategoryPosition = findSuperCategoryPosition(newPosition)

        superCategoryPosition?.let {

            this.selectedPosition = it

            productCategoryRecyclerView?.layoutManager?.let { _layoutManager ->
                (_layoutManager as? LinearLayoutManager)?.scrollToPosition(selectedPosition)
            }

            productCategoryAdapter.categories[oldPosition].category.isSelected =
                false

            productCategoryAdapter.categories[it].category.isSelected =
                true

            productCategoryAdapter.notifyItemChanged(oldPosition)
            productCategoryAdapter.notifyItemChanged(selectedPosition)

            // Refills the second strip with the chosen super-category's children; informPosition
            // calls updateSubCategoriesListPosition after this, so the selection is made in the
            // refreshed list.
            updateSubCategoriesAdapter(it)
        }
    }


    private fun updateSubCategoriesListPosition(newPosition: Int) {

        val subCategoryPosition = findSubCategoryPosition(newPosition)

        if (productSubCategoryAdapter != null && subCategoryPosition != null) {

            selectedSubCategoryPosition = subCategoryPosition

            productSubCategoryRecyclerView?.layoutManager?.let {
                (it as? LinearLayoutManager)?.scrollToPosition(selectedSubCategoryPosition)
            }

            productSubCategoryAdapter?.apply {
                // Clears the previous choice so only the found child stays flagged before the
                // whole list is redrawn.
                deselectAll()
                categories[subCategoryPosition].category.isSelected =
                    true
                notifyDataSetChanged()
                notifyItemChanged(selectedPosition)
            }
        }
    }



    /**
     * Loads the sub-category sections of the index-th super-category from
     * getProductSuperCategories; an index past the last entry or a missing helper leaves the strip
     * unchanged.
     */
    fun updateSubCategoriesAdapter(index: Int) {
        if (productSubCategoryAdapter != null) {

            val superCategories = shopMenuHelper?.getProductSuperCategories()
            val maxIndex = superCategories?.lastIndex

            if (superCategories != null && maxIndex != null && maxIndex >= index) {
                productSubCategoryAdapter?.updateItems(
                    shopMenuHelper?.getSubCategoriesData(superCategories[index].category._id)
                        ?: arrayListOf()
                )
            }
        }
    }

    companion object {
        /**
         * Milliseconds the scroll lock stays raised after a tap-driven jump.
         */
        private const val DELAY: Long = 500
    }


    /**
     * Calls completionBlock with the first strip entry whose id equals categoryId and its index;
     * nothing is called if none matches.
     */
    fun getIndexPath(categoryId: String, completionBlock: ((ProductCategoryViewModel, Int) -> Unit)) {
        for (index in productCategoryAdapter.categories.indices) {
            if (productCategoryAdapter.categories[index].category._id == categoryId) {
                completionBlock(productCategoryAdapter.categories[index].category, index)
                break
            }
        }
    }

    /**
     * Returns the sub-category's position among its siblings plus its parent super-category's
     * section index plus one, e.g. the third child (i = 2) of a parent at section 4 gives 7. If
     * the parent is not in productData the category stands in as its own parent; 0 is returned
     * when the category is not among its parent's children.
     */
    fun findSubCategorySectionIndex(category: ProductCategoryViewModel): Int {
        val products = shopMenuHelper?.getSubCategoriesData(category.parentCategoryId) ?: arrayListOf<ProductSectionViewModel>()

        for (i in 0 until products.size) {
            if (products[i].category._id.equals(category._id)) {
                val parentCategory = shopMenuHelper?.productData
                    ?.firstOrNull { it.category._id == category.parentCategoryId }?.category ?: category
                val categoryIndex: Int = findSuperCategorySectionIndex(parentCategory)
                return i + categoryIndex + 1
            }
        }
        return 0
    }
}
