/*
 * Shows a shop's menu as a horizontal strip of root categories, an optional strip of
 * sub-categories and a ViewPager2 with one products page per category, plus a cart button.
 * newInstance hands in the helpers. onViewCreated then builds the category list, the nav bar, the
 * cart listener and the pager, and applies any deep link, in that order. The shared categories
 * list is indexed the same way by the category strip and the pager. categorySelected is the one
 * place that moves the strip, the pager and the sub-category strip together. Cart changes are
 * collected in a background Job that is cancelled in onDestroy.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ProductCategoryAdapter
import gr.dorvovik.box.boxCode.adapters.ProductSubCategoryAdapter
import gr.dorvovik.box.boxCode.adapters.ShopProductPagerAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.ProductSubCategoryListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.events.UpdateCartEvent
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragment
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.helpers.CartManager
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopSuggestionBannersManager
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.dorvovik.box.databinding.BoxFragmentShopProductsMenuLayoutBinding
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ShopProductsMenuFragment : BaseBindingFragmentV2<BoxFragmentShopProductsMenuLayoutBinding>(false, false, true),
    ProductCategoriesActivityCallback, ProductsCategoryListener,
    ProductSubCategoryListener, CartReviewFragmentDelegate, ShopSearchFragment.ShopSearchFragmentCallback,
    CategoriesBottomSheet.CategoriesDialogListener {

    /**
     * Assigned only through newInstance. Most actions here, such as building pages, opening
     * search, the cart or the categories sheet, are skipped when either helper is null.
     */
    private var shopMenuHelper: ShopMenuHelper? = null
    private var shopOrderHelper: ShopOrderHelper? = null
    private var pagerAdapter: ShopProductPagerAdapter? = null
    /**
     * Job returned by runOnIOThread in cartListener, which collects cart results. onDestroy
     * cancels it.
     */
    private var cartListener: Job? = null
    private var productCategoryAdapter: ProductCategoryAdapter? = null
    private var productSubCategoryAdapter: ProductSubCategoryAdapter? = null
    /**
     * Root categories in menu order. Position i is item i in the category strip and the i-th page
     * added to the pager. Each entry carries its own subCategories list, whose isSelected flags
     * mark the highlighted sub-category.
     */
    private val categories = arrayListOf<ProductSectionViewModel>()
    private var cartManager: CartManager? = null
    /**
     * newInstance replaces a null list with an empty one, so this is never null.
     */
    private var shopRatings = arrayListOf<RatingModel>()
    private var shopSuggestionBannersManager: ShopSuggestionBannersManager? = null
    /**
     * Root category _id to open on start. checkForCategoryDeepLink matches it against categories
     * after a delay. An id with no match is ignored.
     */
    private var categoryIdDeepLink: String? = null
    /**
     * Set when the pager selects a page and cleared once scrolling goes idle. Selection handling
     * therefore runs once, after a swipe settles, rather than during the animation.
     */
    private var onPageSelected = false

    companion object {
        /**
         * The helpers are set as plain properties on the new instance, not put into the arguments
         * Bundle.
         */
        fun newInstance(
            shopOrderHelper: ShopOrderHelper,
            shopMenuHelper: ShopMenuHelper,
            cartManager: CartManager?,
            shopSuggestionBannersManager: ShopSuggestionBannersManager?,
            shopRatings: ArrayList<RatingModel>?,
            categoryIdDeepLink: String?
        ): ShopProductsMenuFragment {
            return ShopProductsMenuFragment().apply {
                this.shopMenuHelper = shopMenuHelper
                this.shopOrderHelper = shopOrderHelper
                this.cartManager = cartManager
                this.shopSuggestionBannersManager = shopSuggestionBannersManager
                this.shopRatings = shopRatings ?: arrayListOf()
                this.categoryIdDeepLink = categoryIdDeepLink
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // region Overrided methods
    //------------------------------------------------------------------------------------------------------------------

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BoxFragmentShopProductsMenuLayoutBinding {
        return BoxFragmentShopProductsMenuLayoutBinding.inflate(layoutInflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the cart-flow collection started in cartListener.
        cartListener?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader stays visible and the main layout hidden until checkForCategoryDeepLink turns
        // them around.
        showInitialProgressBar(true)
        adjustTransferToolbar()
        setupUIColorsFromRAD()
        initCategories()
        // With no categories the host activity is closed and nothing else is wired up.
        if (categories.isEmpty()) {
            activity?.finish()
            return
        }
        initNavBar()
        cartListener()
        binding?.categoriesButton?.setOnClickListener {
            openAllCategories()
        }
        binding?.cartContainer?.setOnClickListener {
            presentCartController()
        }
        // Any exception while building the pager or applying the deep link is only logged.
        try {
            setupViewPager()
            checkForCategoryDeepLink()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        // All backgrounds take the neutral scheme's basic background, and the categories button
        // icon is tinted with its accent colour.
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.viewStatusBarSpace?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.mainLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.productCategoryRecyclerView?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.productSubCategory?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.categoriesButton?.setColorFilter(neutralScheme.basicAccent.intColor)
        binding?.viewPager2?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    // endregion Overrided methods

    //------------------------------------------------------------------------------------------------------------------
    // region CartReviewFragmentDelegate
    //------------------------------------------------------------------------------------------------------------------

    override fun onChangeSubCategories(
        subCategories: ArrayList<ProductSectionViewModel>,
        parentCategoryId: String
    ) {
        // Replaces the sub-categories of the root whose _id equals parentCategoryId. For example,
        // if the parent is at index 2 and receives five sub-categories, all five are unselected,
        // the first is selected, and they become the parent's list. The sub-category strip is
        // rebuilt only if the pager is showing index 2 at that moment. An unknown parent id does
        // nothing.
        val index = categories.indexOfFirst { it.category._id == parentCategoryId }
        if (index > -1) {
            for (subCategory in subCategories) {
                subCategory.category.isSelected = false
            }

            subCategories.getOrNull(0)?.category?.isSelected = true

            // Map the sub categories to the category
            categories.getOrNull(index)?.category?.subCategories?.clear()
            categories.getOrNull(index)?.category?.subCategories?.addAll(subCategories)

            val currentPosition = binding?.viewPager2?.currentItem ?: 0
            if (categories.getOrNull(currentPosition)?.category?._id.toString() == parentCategoryId) {
                initSubCategories()
            }
        }
    }

    /**
     * Deliberately empty; this screen takes no action for it.
     */
    override fun openShopInfo() {
    }

    // endregion CartReviewFragmentDelegate

    //------------------------------------------------------------------------------------------------------------------
    // region CategoriesDialogListener
    //------------------------------------------------------------------------------------------------------------------

    override fun categoryClicked(category: ProductSectionViewModel, position: Int) {
        // The clicked item is a sub-category. Its parent root is found by parentCategoryId and
        // selected first. After 500 ms, subCategoryClicked scrolls the page at the pager's current
        // item, which by then is the parent's page because categorySelected moved it. position is
        // the sub-category's index within its parent. If no parent matches, nothing happens.
        val index = categories.indexOfFirst { it.category._id == category.category.parentCategoryId  }
        if (index != -1) {
            categorySelected(index)
            doAfterDelay(500) {
                subCategoryClicked(category, position)
            }
        }
    }

    // endregion CategoriesDialogListener

    //------------------------------------------------------------------------------------------------------------------
    // region ProductCategoriesActivityCallback
    //------------------------------------------------------------------------------------------------------------------

    override fun goToCart() {
        presentCartController()
    }

    override fun rootCategoryClicked(index: Int) {
        categorySelected(index)
    }

    // endregion ProductCategoriesActivityCallback

    //------------------------------------------------------------------------------------------------------------------
    // region ProductsCategoryListener
    //------------------------------------------------------------------------------------------------------------------

    override fun categorySelected(index: Int) {
        // Highlights the root, smooth-scrolls the strip to it, and jumps the pager there without
        // animation. Because the jump happens first, initSubCategories reads the new currentItem.
        // Finally the selection is logged to Firebase.
        productCategoryAdapter?.updateSelected(index)
        binding?.productCategoryRecyclerView?.let { recyclerView ->
            val smoothScroller =
                ShopProductsMenuFragmentCategorySelectedSmoothScrollerClosure1x1(requireContext())
            smoothScroller.targetPosition = index
            val layoutManager = recyclerView.layoutManager as? SafeLinearLayoutManager
            layoutManager?.startSmoothScroll(smoothScroller)
        }
        binding?.viewPager2?.setCurrentItem(index, false)
        initSubCategories()
        sendFirebaseEvent(categories.getOrNull(index))
    }

    // endregion ProductsCategoryListener

    //------------------------------------------------------------------------------------------------------------------
    // region ProductSubCategoryListener
    //------------------------------------------------------------------------------------------------------------------

    override fun onChangeSubCategory(position: Int) {
        // Only mirrors the position on the sub-category strip, highlighting it and aligning it to
        // the left edge. Unlike subCategoryClicked it does not ask the products page to scroll.
        productSubCategoryAdapter?.updateSelected(position)
        binding?.productSubCategory?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager as? SafeLinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Highlights the sub-category and aligns it to the strip's start. It then asks the current
     * pager page to scroll its products to that sub-category. The page call sits inside the let,
     * so it is skipped when the strip view is unavailable.
     */
    override fun subCategoryClicked(category: ProductSectionViewModel, position: Int) {
        productSubCategoryAdapter?.updateSelected(position)
        binding?.productSubCategory?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager as? SafeLinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(position, 0)
            pagerAdapter?.fragments?.getOrNull(binding?.viewPager2?.currentItem ?: 0)
                ?.scrollToSubcategory(category, position)
        }
    }

    // endregion ProductSubCategoryListener

    //------------------------------------------------------------------------------------------------------------------
    // region Private methods
    //------------------------------------------------------------------------------------------------------------------

    private fun initNavBar() {
        binding?.navigationHeader?.title = shopOrderHelper?.shop?.name.getOrEmpty()
        binding?.navigationHeader?.let { setDefaultNavigationHeaderActions(it) }
        binding?.navigationHeader?.leftButton?.setOnClickListener {
            onBackPressed()
        }
        binding?.navigationHeader?.rightButton?.setOnClickListener {
            // fragment stays null when either helper is missing. The search popup gets this
            // fragment as its callback.
            val fragment = shopMenuHelper?.let { shopMenuHelper ->
                shopOrderHelper?.let { shopOrderHelper ->
                    ShopSearchFragment.newInstance(
                        shopOrderHelper.shop,
                        shopMenuHelper,
                        shopOrderHelper,
                        this
                    )
                }
            }
            startFragmentAsPopUp(fragment, "ShopSearchFragment")
        }
    }

    /**
     * Rebuilds categories from the menu helper and resets all selection flags. Every root is
     * unselected, and in each root only the first sub-category is selected. For example, subs [A,
     * B, C] leave only A selected, and a root with no subs has none. initProductCategories later
     * marks root 0 as selected.
     */
    private fun initCategories() {
        categories.clear()
        shopMenuHelper?.getCategoriesForMenu()?.let {
            categories.addAll(it)
        }

        for (category in categories) {
            category.category.isSelected = false

            for (subCategory in category.category.subCategories) {
                subCategory.category.isSelected = false
            }

            category.category.subCategories.getOrNull(0)?.category?.isSelected = true
        }
    }

    private fun initSubCategories() {
        // currentItem is 0 before the pager has an adapter. categories[position] relies on the
        // list being non-empty, which onViewCreated ensures before this is reached.
        val position = binding?.viewPager2?.currentItem ?: 0
        val hasProducts =
            pagerAdapter?.fragments?.getOrNull(position)?.products?.isNotEmpty() ?: false
        // The strip is shown only for supermarket shops, when the current root has sub-categories
        // and its page already holds products. Otherwise it is GONE. A new adapter and layout
        // manager are created on every call.
        if (shopOrderHelper?.shop?.isSuperMarket == true
            && categories[position].category.subCategories.isNotEmpty() && hasProducts
        ) {
            // Load subcategory recycleview
            productSubCategoryAdapter = ProductSubCategoryAdapter(
                context,
                categories[position].category.subCategories, this@ShopProductsMenuFragment
            )

            val subCategoryLayoutManager =
                SafeLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding?.productSubCategory?.layoutManager = subCategoryLayoutManager
            binding?.productSubCategory?.adapter = productSubCategoryAdapter
            binding?.productSubCategory?.visibility = View.VISIBLE

            // Scroll to selected sub category
            val index = categories[position].category.subCategories.indexOfFirst {
                it.category.isSelected
            }

            if (index != -1) {
                subCategoryLayoutManager.scrollToPositionWithOffset(index, 0)
            }
        } else {
            binding?.productSubCategory?.visibility = View.GONE
        }
    }

    /**
     * The category strip is set up first, so its adapter exists before any pages. Pages are then
     * created in the same order as categories, keeping strip index and page index aligned.
     */
    private fun setupViewPager() {
        initProductCategories()
        pagerAdapter = ShopProductPagerAdapter(this)
        for (category in categories) {
            val fragment = shopMenuHelper?.let { shopMenuHelper ->
                shopOrderHelper?.let { shopOrderHelper ->
                    ShopSpecificCategoryProductsFragment.newInstance(
                        category.category,
                        shopOrderHelper,
                        shopMenuHelper,
                        this@ShopProductsMenuFragment
                    )
                }
            }
            // A page is added only when both helpers exist. Without them the pager has no pages
            // while the strip still lists every category.
            if (fragment != null) {
                pagerAdapter?.fragments?.add(fragment)
            }
        }
        binding?.viewPager2?.adapter = pagerAdapter
        binding?.viewPager2?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                onPageSelected = true
            }

            // Handles a settled swipe: once the pager is idle after a page selection, it selects
            // that index in the strip, refreshes the sub-categories and clears the flag.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (onPageSelected) {
                        binding?.viewPager2?.currentItem?.let { currentItem ->
                            categorySelected(binding?.viewPager2?.currentItem!!)
                            initSubCategories()
                            onPageSelected = false
                        }
                    }
                }
            }
        })
    }

    private fun presentCartController() {
        // The helper sends the cart event before the review popup opens. This fragment is passed
        // as delegate, so onChangeSubCategories and openShopInfo are called back here.
        shopOrderHelper?.sendCartEvent()
        val fragment = shopMenuHelper?.let { shopMenuHelper ->
            shopOrderHelper?.let { shopOrderHelper ->
                CartReviewFragment.getInstance(
                    shopOrderHelper,
                    shopMenuHelper,
                    shopRatings,
                    cartManager,
                    shopSuggestionBannersManager,
                    this
                )
            }
        }
        startFragmentAsPopUp(fragment, "cartReviewFragment")
    }

    /**
     * true shows the loader and hides the main layout; false does the reverse.
     */
    private fun showInitialProgressBar(value: Boolean) {
        binding?.mainLayout?.let { ViewUtils.setVisibleOrGone(it, !value) }
        binding?.loader?.let { ViewUtils.setVisibleOrGone(it, value) }
    }

    private fun initProductCategories() {
        // Load category recycleview
        val productCategoryLayoutManager =
            SafeLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.productCategoryRecyclerView?.layoutManager = productCategoryLayoutManager

        // initCategories unselected every root, so root 0 is marked here as the initial selection.
        categories.getOrNull(0)?.category?.isSelected = true

        // Runs before setupViewPager creates the pager adapter. At this point no page has
        // products, so the sub-category strip starts hidden.
        initSubCategories()

        productCategoryAdapter = ProductCategoryAdapter(
            context,
            categories,
            null,
            this
        )
        // Snaps the strip so the first visible category aligns to the start edge after a fling.
        val snapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(binding?.productCategoryRecyclerView)

        binding?.productCategoryRecyclerView?.adapter =
            productCategoryAdapter

        // The scroll listener gets both the layout manager and this fragment so it can react to
        // strip scrolling.
        binding?.productCategoryRecyclerView?.addOnScrollListener(
            ShopProductsMenuFragmentInitProductCategoriesClosure(
                productCategoryLayoutManager,
                this
            )
        )
    }

    /**
     * The sheet receives the adapter's category list when the adapter exists, else the local list.
     * It is only shown when both helpers are present.
     */
    private fun openAllCategories() {
        var categoriesBottomSheet: CategoriesBottomSheet? = null
        shopMenuHelper?.let { shopMenuHelper ->
            shopOrderHelper?.let { shopOrderHelper ->
                categoriesBottomSheet =
                    CategoriesBottomSheet.getInstance(
                        shopOrderHelper,
                        shopMenuHelper,
                        this,
                        productCategoryAdapter?.categories ?: categories
                    )
            }
        }
        categoriesBottomSheet?.show(binding?.root, activity?.supportFragmentManager)
    }

    private fun cartListener() {
        // Collects cart product results as a flow inside the Job kept in cartListener. Each
        // emission is handed to the closure together with this fragment.
        cartListener = runOnIOThread {
            shopOrderHelper?.cartProductResults?.asFlow()?.collect(
                ShopProductsMenuFragmentCartListenerClosure1x1(this, this@ShopProductsMenuFragment)
            )
        }

        // Draws the cart container once right away, without waiting for the first emission.
        shopOrderHelper?.updateCartAndTableView(null, binding?.cartContainer, false, 0, false, false, null)
    }

    /**
     * Logs click_filter_instore with the category name and the shop name. A null category, as from
     * an index outside categories, is not logged.
     */
    private fun sendFirebaseEvent(category: ProductSectionViewModel?) {
        if (category == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString("name", category.category.name)
        bundle.putString("store", shopOrderHelper?.shop?.name.getOrEmpty())
        FirebaseUtilities.logEventWithParams("click_filter_instore", bundle)
    }

    /**
     * Posts UpdateCartEvent on the default EventBus for other subscribers, then redraws the cart
     * container with the same arguments as cartListener.
     */
    internal fun refreshCart() {
        EventBus.getDefault().post(UpdateCartEvent())
        shopOrderHelper?.updateCartAndTableView(null, binding?.cartContainer, false, 0, false, false, null)
    }

    /**
     * The deep-link lookup runs after 500 ms, but the loader is hidden at once, before it. This is
     * called from onViewCreated, so the deep link is applied again each time the view is
     * recreated.
     */
    private fun checkForCategoryDeepLink() {
        doAfterDelay(500) {
            categoryIdDeepLink?.let {
                val index = categories.indexOfFirst {  category ->
                    category.category._id == it
                }
                if (index != -1) {
                    categorySelected(index)
                }
            }
        }
        showInitialProgressBar(false)
    }

    // endregion Private methods

}
