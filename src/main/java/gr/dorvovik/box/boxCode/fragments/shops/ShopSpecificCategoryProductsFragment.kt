/*
 * Shows one shop category's products as a sectioned grid and keeps a listener told which
 * subcategory is in view. Products are loaded from the local databases by the suspend loader, and
 * the remote fetch runs on the IO thread. prepareData then builds the sections on the IO thread
 * and hands them to the UI thread. For supermarket shops, user scrolling reports the visible
 * subcategory to the listener, while scrollToSubcategory does a programmatic jump and locks the
 * scroll listener during it. Instances must come from newInstance, because onResume and the
 * loaders read the lateinit helpers and category it sets.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.adapters.grid.GridSpacingItemDecoration
import gr.dorvovik.box.boxCode.adapters.grid.ShopGridProductsAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.dataLayer.databases.CartDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.CategoriesDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.events.UpdateCartEvent
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.dorvovik.box.databinding.BoxFragmentShopCategoryProductsViewBinding
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.toNegative
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Handles grid clicks through ProductCategoryListener. Most actions are forwarded to
 * shopMenuHelper.
 */
class ShopSpecificCategoryProductsFragment : BaseBindingFragment<BoxFragmentShopCategoryProductsViewBinding>(true),
    ProductCategoryListener {

    lateinit var category: ProductCategoryViewModel
    /**
     * Replaced as a whole by getLocalCategoryProducts. Only this class can reassign it, but the
     * list itself stays mutable.
     */
    var products: ArrayList<ProductModel> = arrayListOf()
        private set
    var adapter: ShopGridProductsAdapter? = null
    private var firstVisiblePosition = 10.toNegative()
    private var spanCount = 2
    private var itemDecorator: GridSpacingItemDecoration? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Set to true while scrollToSubcategory moves the list, so onScrolled does not report
     * positions the user did not choose.
     */
    private var isLocked = false
    var listener: ProductsCategoryListener? = null
    /**
     * A subcategory requested before products were loaded. It is kept so
     * scrollToSubcategoryAfterLoad can replay the jump later.
     */
    private var scrollToSubCategory: ProductSectionViewModel? = null
    private lateinit var shopMenuHelper: ShopMenuHelper
    private lateinit var shopOrderHelper: ShopOrderHelper

    /**
     * Cleans the cart first when asked, then reads products for this category. Supermarkets are
     * keyed by supermarketGroup, and other shops by collectionType.
     */
    suspend fun getLocalCategoryProducts(checkForInvalidProducts: Boolean) {
        if (checkForInvalidProducts)
            CartDatabase.deleteDisableOrInvalidCartProducts(shopOrderHelper.shop)
        products = if (shopOrderHelper.shop.isSuperMarket)
            ProductsDatabase.loadProductsFromRealmDBSM(category._id, shopOrderHelper.shop.supermarketGroup).toMutableList() as ArrayList<ProductModel>
        else
            ProductsDatabase.loadProductsFromRealmDB(category._id, shopOrderHelper.shop.collectionType
).toMutableList() as ArrayList<ProductModel>
    }

    /**
     * The fetch runs on the IO thread inside a closure that holds this fragment.
     */
    fun getRemoteCategoryProducts(shop: ShopModel, categoryId: String) {
        runOnIOThread(
            ShopSpecificCategoryProductsFragmentGetRemoteCategoryProductsClosure(
                shop,
                categoryId,
                this
            )
        )
    }

    /**
     * The adapter starts with an empty list and is filled later by updateData or the prepare-data
     * closure.
     */
    private fun initRecyclerView() {
        adapter = ShopGridProductsAdapter(
            context,
            shopOrderHelper,
            arrayListOf(),
            this,
            category
        )
        binding?.productRecyclerView?.adapter = adapter
        layoutManager = GridLayoutManager(context, spanCount)
        itemDecorator?.let { binding?.productRecyclerView?.addItemDecoration(it) }
        // A section header (view type 0) fills a whole row, and each product takes one cell. With
        // spanCount 3, a header uses 3 cells and products sit three to a row.
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val isSection = adapter?.getSectionItemViewType(position) == 0
                return if (isSection) {
                    spanCount
                } else {
                    1
                }
            }
        }
        binding?.productRecyclerView?.layoutManager = layoutManager
        if (shopOrderHelper.shop.isSuperMarket) {
            binding?.productRecyclerView?.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // At the bottom the last section may never become the first visible row, so
                    // the last subcategory is selected explicitly once scrolling stops.
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        listener?.onChangeSubCategory(category.subCategories.size - 1)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    try {
                        // While a programmatic scroll is in progress, ignore scroll updates
                        if (isLocked)
                            return
                        val currentFirstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
                        // Only reports when the first visible row actually changes, which avoids
                        // repeated listener calls during one scroll.
                        if (firstVisiblePosition == currentFirstVisible)
                            return
                        firstVisiblePosition = currentFirstVisible
                        if (firstVisiblePosition >= 0) {
                            adapter?.let {
                                val sectionIndex = it.getSectionIndex(it.getSectionForPosition(firstVisiblePosition))
                                // Adapter sections are one ahead of subcategory indices, as the
                                // position + 1 in scrollToSubcategory shows. If the first visible
                                // row is in section 3, the listener gets subcategory 2.
                                listener?.onChangeSubCategory(sectionIndex - 1)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            })
        }
    }

    /**
     * Must run before initRecyclerView, which reads spanCount for the layout manager and attaches
     * itemDecorator.
     */
    private fun initSpanCount() {
        itemDecorator = GridSpacingItemDecoration(requireContext())
        spanCount = itemDecorator?.calculateSpan() ?: 2
    }

    fun prepareData() {
        // With no products, this hides the loader, sends the listener an empty subcategory list,
        // clears the category's subcategories and empties the grid.
        if (products.isEmpty()) {
            showLoader(false)
            listener?.onChangeSubCategories(arrayListOf(), category._id)
            category.subCategories.clear()
            category.subCategories.addAll(arrayListOf())
            adapter?.updateData(arrayListOf())
            return
        }
        // The super-categories are read on the calling thread before the IO job starts, and only
        // for the offers category.
        val superCategories =
            if (category._id == "store_offers")
                CategoriesDatabase.getSuperCategoriesSM(shopOrderHelper.shop.supermarketGroup)
            else arrayListOf<ShopCategoryModel>()
        runOnIOThread {
            val data = if (category._id == "store_offers") ShopCategoryProductHelper.createForOffersSections(
                shop = shopOrderHelper.shop,
                products = products,
                categories = superCategories
            ) else ShopCategoryProductHelper.createSections(
                shop = shopOrderHelper.shop,
                products = products,
                subCategories = category.subCategories
            )
            runOnUIThread(
                ShopSpecificCategoryProductsFragmentPrepareDataClosure1x1(
                    this@ShopSpecificCategoryProductsFragment,
                    data,
                )
            )
        }
        // Analytics run as a separate IO job on a copy of the product list.
        runOnIOThread {
            ShopCategoryProductHelper.sendAnalyticsForTheProducts(

                products.toMutableList() as ArrayList<ProductModel>,
                shopOrderHelper
            )
        }
    }

    /**
     * Replays a pending jump once products exist. Passing null keeps the call from storing it
     * again, and the pending value is cleared only when its subcategory is found.
     */
    fun scrollToSubcategoryAfterLoad() {
        if (products.isNotEmpty() && scrollToSubCategory != null) {
            val pos =
                category.subCategories.indexOfFirst { it.category._id == scrollToSubCategory?.category?._id }
            if (pos != -1) {
                scrollToSubcategory(null, pos)
                listener?.onChangeSubCategory(pos)
                scrollToSubCategory = null
            }
        }
    }

    fun showLoader(show: Boolean) {
        binding?.loader?.setVisibleOrGone(show)
    }

    /**
     * Always forwards with true, whatever forceOldFlow and isFromCartSuggest hold.
     */
    override fun addButtonClicked(
        productModel: ProductModel,
        forceOldFlow: Boolean,
        isFromCartSuggest: Boolean,
    ) {
        shopMenuHelper.addButtonClicked(productModel, true)
    }

    override fun didSelect(item: OrderModel, position: Int) {
        shopMenuHelper.didSelect(item, position)
    }

    override fun minusButtonClicked(productModel: ProductModel) {
        shopMenuHelper.minusButtonClicked(productModel)
    }

    /**
     * Sets up only while the list has no adapter, so later resumes on the same view do not fetch
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (binding?.productRecyclerView?.adapter == null) {
            initSpanCount()
            initRecyclerView()
            getRemoteCategoryProducts(shopOrderHelper.shop, category._id)
        }
    }

    /**
     * An EventBus handler. It redraws every row so quantities match the cart, and skips this when
     * nothing is shown.
     */
    @Subscribe
    fun onUpdateCartEvent(event: UpdateCartEvent) {
        if (products.isNotEmpty()) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUIColorsFromRAD()
        // The loader stays visible until prepareData or the remote load hides it.
        showLoader(true)
    }

    override fun productCategoryClicked(category: ProductCategoryViewModel, position: Int) {}

    override fun productClicked(productModel: ProductModel) {
        shopMenuHelper.productClicked(productModel)
    }

    override fun showAllPreviousOrders() {

    }

    override fun unavailableProductsClicked(
        unavailableProducts: ArrayList<ProductModel>,
        bottomSheetTitle: String
    ) {}

    /**
     * A non-null subCategory is remembered even when the jump cannot happen yet. The target is the
     * first item of adapter section position + 1, and the list scrolls to the row before it with
     * zero offset. If pos is null, the fallback is row 0.
     */
    fun scrollToSubcategory(subCategory: ProductSectionViewModel?, position: Int) {
        if (subCategory != null) scrollToSubCategory = subCategory
        if (products.isEmpty() || adapter == null)
            return
        // Skips the jump when position + 1 is past the last section. For example, with 4 sections,
        // positions 0 to 2 scroll and 3 does nothing.
        if ((position + 1) < (adapter?.sectionCount ?: 0)) {
            binding?.productRecyclerView?.suppressLayout(true)
            val pos = adapter?.getPositionInAdapter(adapter?.getSection((position + 1)), 0)
            // The lock is set before scrolling so the onScrolled calls it triggers are ignored. It
            // is released 500 ms later.
            isLocked = true
            binding?.productRecyclerView?.suppressLayout(false)
            layoutManager?.scrollToPositionWithOffset((pos ?: 1) - 1, 0)
            doAfterDelay(500) {
                isLocked = false
            }
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.productRecyclerView?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    companion object {
        /**
         * Sets the lateinit fields that onResume, the loaders and the adapter need.
         */
        fun newInstance(
            category: ProductCategoryViewModel,
            shopOrderHelper: ShopOrderHelper,
            shopMenuHelper: ShopMenuHelper,
            listener: ProductsCategoryListener
        ): ShopSpecificCategoryProductsFragment {
            return ShopSpecificCategoryProductsFragment().apply {
                this.shopMenuHelper = shopMenuHelper
                this.shopOrderHelper = shopOrderHelper
                this.category = category
                this.listener = listener
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BoxFragmentShopCategoryProductsViewBinding.inflate(
        layoutInflater,
        container,
        false
    )
}
