/*
 * Lists the ratings that include one product, newest first. getInstance takes either preloaded
 * ratings or marks that they must be fetched. onViewCreated sets up the adapter, and loadData then
 * either filters the given list or fetches shop reviews on an IO thread and filters them on the UI
 * thread. filterRatings is the single place that narrows, sorts, swaps the empty and list views,
 * reports the count and feeds the adapter. Because the adapter is lateinit, setupView must run
 * before it.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.boxCode.adapters.ShopRatingsAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.FragmentProductRatingsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import timber.log.Timber

class ProductRatingsFragment : BaseBindingFragmentV2<FragmentProductRatingsBinding>(subscribeToEvents = false, showNavigation = false, adjustTransferToolbar = false) {

    companion object {
        fun getInstance(
            shopId: String,
            collectionType: Int,
            productId: String,
            ratings: ArrayList<RatingModel>?,
        ): ProductRatingsFragment {
            return ProductRatingsFragment().apply {
                this.shopId = shopId
                this.collectionType = collectionType
                this.productId = productId
                // A null or empty list both lead to a network fetch, so passing an empty list
                // still triggers a request.
                if(!ratings.isNullOrEmpty()) {
                   this.shouldGetRatings = false
                   this.ratings = ratings
                } else {
                    this.shouldGetRatings = true
                }
            }
        }
    }

    // Params

    private var shopId: String? = null
    /**
     * This is set only by getInstance; filterRatings reads it, so an instance built any other way
     * would throw when filtering.
     */
    private lateinit var productId : String
    private var collectionType : Int = 0

    //FLAGS
    private var shouldGetRatings : Boolean = false
    //DATA

    private var ratings  : ArrayList<RatingModel> = arrayListOf()

    // Adapters
    private lateinit var adapter: ShopRatingsAdapter

    // Listener
    var listener: ProductRatingsListener? = null

    /**
     * This is read once in setupView, so it must be set before the view is created to have any
     * effect.
     */
    var allowNestedScrolling : Boolean = true

    // Data
    internal fun filterRatings(allRatings: List<RatingModel>) {
        // Example: with productId p1 and ratings A (p1, p2, created 5), B (p3, 10) and C (p1, 20),
        // the result is [C, A]. A rating with no products never matches.
        ratings = ArrayList(allRatings.filter { it.products.map { obj -> obj.productId }.contains(productId) }.sortedByDescending { it.createdAt })
        val isEmpty = ratings.isEmpty()
        binding?.emptyView?.setVisibleOrGone(isEmpty)
        binding?.recyclerView?.setVisibleOrGone(!isEmpty)
        // The listener receives the filtered count, which is 0 when nothing matches.
        listener?.onProductRatingsLoaded(ratings.size)
        adapter.setData(ratings)
    }

    private fun getRatings() {
        showProgressBar(value = true)
        runOnIOThread {
            // The fetch is keyed only by collectionType; narrowing to this product happens
            // afterwards in filterRatings.
            when (val result = ShopRepository.getRemoteShopReviews(collectionType)) {
                is NetworkResult.Success -> {
                    runOnUIThread {
                        hideProgressBar()
                        filterRatings(result.data.allRatings)
                    }
                }
                is NetworkResult.Error -> {
                    // On error only the spinner is hidden; the empty view, the list and the
                    // listener are left as they were.
                    runOnUIThread {
                        hideProgressBar()
                    }
                }
                else -> {}
            }
        }
    }

    // Logic
    private fun initUI() {
        binding?.apply {
            emptyView.setTitle(getStringRes(MR.strings.no_reviews_for_product))
        }
    }

    private fun loadData() {
        if(shouldGetRatings) {
            getRatings()
        } else {
            filterRatings(ratings)
        }
    }

    // Setup View
    private fun setupView() {
        adapter = ShopRatingsAdapter(this.requireContext())
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.isNestedScrollingEnabled = allowNestedScrolling
    }

    // Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // shopId is checked here only for null; a missing value closes the screen before any
        // setup.
        if (shopId == null) {
            onBackPressed()
            return
        }
        // Any exception in setup, including an unset productId, is logged and stops the remaining
        // steps.
        try {
            setupUIColorsFromRAD()
            initRecyclerShadow(binding?.recyclerView)
            initUI()
            setupView()
            // This runs last because filterRatings needs the adapter and bindings prepared above.
            loadData()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setupUIColorsFromRAD() {
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductRatingsBinding {
        return FragmentProductRatingsBinding.inflate(inflater, container, false)
    }
}
