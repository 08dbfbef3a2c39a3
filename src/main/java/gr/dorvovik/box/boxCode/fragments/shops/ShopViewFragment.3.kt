package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ProductCategoryAdapter
import gr.dorvovik.box.boxCode.adapters.ProductSubCategoryAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.customViews.OrderTypeView
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.helpers.ShopAnimationHelper
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopTimeSlotHandler
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.dorvovik.box.databinding.BoxFragmentShopViewBinding
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import java.util.ArrayList
import timber.log.Timber

class ShopViewFragment() :
    BaseBindingFragment<BoxFragmentShopViewBinding>(),
    ShopMenuHelper.ShopMenuHelperDelegate,
    ProductAllergiesListener,
    CartReviewFragmentDelegate,
    CategoriesBottomSheet.CategoriesDialogListener,
    ProductCategoriesActivityCallback,
    ShopViewAnimationHelperCallback,
    ShopSearchFragment.ShopSearchFragmentCallback,
    ShopMenuSuggestionsAdapter.SuggestionCallback,
    ProgressBarInterFace,
    ShopTimeSlotHandler.OnShopTimeSlotHandlerListener,
    OrderTypeView.OrderTypeListener,
    ShopMenuCategoriesAdapter.ShopMenuCategoriesListener {

    lateinit var adapter: ShopProductsAdapter

    private var categoryDistance: Int = 0

    private lateinit var layoutManager: SafeLinearLayoutManager

    lateinit var productCategoryAdapter: ProductCategoryAdapter

    private lateinit var productSubCategoryAdapter: ProductSubCategoryAdapter

    lateinit var shop: ShopModel

    lateinit var shopAnimationHelper: ShopAnimationHelper

    lateinit var shopMenuHelper: ShopMenuHelper

    lateinit var shopOrderHelper: ShopOrderHelper

    private fun initRatingButton() {
        binding?.ratingContainer?.setOnClickListener {
            openShopInfoActivity(true)
        }
    }

    private fun initOrderTypeButton() {
        binding?.orderTypeView?.setListener(this)
    }

    private fun initInfoButton() {
        binding?.infoContainer?.let { infoContainer ->
            infoContainer.setOnClickListener(
                ShopViewFragmentInitInfoButtonInlinedSetOnSingleClickListenerDefaultClosure(infoContainer, 600L, this)
            )
        }
    }

    private fun initCategoriesRecyclerShadow(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Back at the start of the list: reset the tracked distance
                if (recyclerView.canScrollHorizontally(1) && !recyclerView.canScrollHorizontally(-1)) {
                    categoryDistance = 0
                    showCategoryShadow(categoryDistance > 5)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                categoryDistance += dx

                // Clamped at zero so a leftward fling past the start cannot push the running total
                // negative and delay the shadow on the next rightward scroll.
                if (categoryDistance < 0) categoryDistance = 0

                // The shadow appears once the list has moved more than 5 px right of its start,
                // e.g. dx values 3 then 4 give 7 and show it.
                showCategoryShadow(categoryDistance > 5)
            }
        })
    }

    private fun initProductCategories() {
        val horizontalLayout = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.productCategoryRecyclerView?.layoutManager = horizontalLayout
        (binding?.productCategoryRecyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            false
        binding?.productCategoryRecyclerView?.isNestedScrollingEnabled = false

        if (shop.isSuperMarket) {
            val superData = shopMenuHelper.productSuperCategories
            productCategoryAdapter = ProductCategoryAdapter(context, superData, null, this)

            // Supermarkets show the sub-categories of the first super-category at first; with no
            // super-categories the sub-category list starts empty instead of indexing an empty
            // list.
            val data: ArrayList<ProductSectionViewModel> =
                if (superData.size > 0) shopMenuHelper.getSubCategoriesData(superData[0].category._id) else arrayListOf()
            productSubCategoryAdapter = ProductSubCategoryAdapter(context, data, null)

            binding?.productSubCategoryRecyclerView?.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            binding?.productSubCategoryRecyclerView?.adapter = productSubCategoryAdapter
            binding?.productSubCategoryRecyclerView?.visibility = View.VISIBLE

        } else {
            val data = shopMenuHelper.productData
            productCategoryAdapter = ProductCategoryAdapter(context, data, null, this)
            binding?.productSubCategoryRecyclerView?.visibility = View.GONE
        }

        // Snapping to START keeps the leading category aligned to the left edge after a fling.
        val horizontalSnapHelper = GravitySnapHelper(Gravity.START)
        binding?.productCategoryRecyclerView?.let { horizontalSnapHelper.attachToRecyclerView(it) }
        binding?.productCategoryRecyclerView?.adapter = productCategoryAdapter
    }

    private fun initCategoriesButton() {
        binding?.categoriesButton?.visibility = View.VISIBLE
        binding?.categoriesButton?.setOnClickListener {
            CategoriesBottomSheet.getInstance(
                shopOrderHelper, shopMenuHelper, this
            ).show(binding?.root, activity?.supportFragmentManager)
        }
    }

    private fun initRecyclerView() {
        // Throws if the fragment is not attached; callers must run this only while a context
        // exists.
        val context = this.context!!
        layoutManager =
            SafeLinearLayoutManager(context, RecyclerView.VERTICAL, reverseLayout = false)
        binding?.recyclerView?.layoutManager = layoutManager

        val data = shopMenuHelper.productData
        adapter = ShopProductsAdapter(
            context, shopOrderHelper,
            data, shopMenuHelper,
            false, this,
            this, this
        )


        binding?.recyclerView?.adapter = adapter
        // The product list takes part in nested scrolling while the category strip does not, so
        // only vertical scrolling moves the surrounding layout.
        binding?.recyclerView?.isNestedScrollingEnabled = true
        (binding?.recyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            false

        view?.apply {
            // The scroll-linked animation helper is built only when the menu is not displayed by
            // category; otherwise shopAnimationHelper stays uninitialised and must not be read.
            if (!ShopModelHelper.isMenuDisplayByCategory(shop)) {
                // productSubCategoryAdapter exists only for supermarkets after
                // initProductCategories, so the isInitialized check decides whether the helper
                // gets a sub-category adapter.
                shopAnimationHelper =
                    if (::productSubCategoryAdapter.isInitialized) ShopAnimationHelper(
                        requireView(),
                        layoutManager,
                        adapter,
                        productCategoryAdapter,
                        shopMenuHelper,
                        productSubCategoryAdapter,
                        this@ShopViewFragment
                    )
                        .also {
                            // The sub-category adapter reports taps to the helper so selecting a
                            // sub-category can drive the product list.
                            productSubCategoryAdapter.setListener(it)
                        } else ShopAnimationHelper(
                        requireView(),
                        layoutManager,
                        adapter,
                        productCategoryAdapter,
                        shopMenuHelper,
                        null,
                        this@ShopViewFragment
                    )
                // Depends on initProductCategories having already assigned productCategoryAdapter;
                // calling this first would throw on the lateinit access.
                productCategoryAdapter.setListener(shopAnimationHelper)
            }
        }
    }

    private fun initData() {
        // Runs 1500 ms later on the main thread, so UI work inside is allowed; the fragment may be
        // detached by then. Any exception from the coupon prefill or data preparation is only
        // logged, so a failure there leaves the screen without that data instead of crashing.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // The coupon is prefilled before prepareData runs; if prefillCoupon throws,
                // prepareData is skipped too.
                prefillCoupon()
                prepareData()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }, 1500)
    }
}
