/*
 * Shows a shop's approved ratings in a RecyclerView list, with an empty view when none are shown.
 * When the view is created, the fragment colours the background, attaches the adapter and layout
 * manager, then fetches reviews on an IO thread. A successful result comes back on the UI thread
 * through prepareRatings, which filters the ratings, sorts them, applies a minimum count,
 * refreshes the view and reports the count to the listener. The shop and listener are set directly
 * as fields by getInstance.
 */
package gr.dorvovik.box.boxCode.fragments.shop_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.ShopRatingsAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.CommentStatus
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.databinding.FragmentShopInfoRatingsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

// fragment that shows the ratings of a shop.
class ShopRatingsTabFragment : BaseBindingFragmentV2<FragmentShopInfoRatingsBinding>() {

    // listener is notified with the number of ratings once they are loaded
    private var listener: ShopRatingsListener? = null

    private var shopModel: ShopModel? = null
    private var userHasOrderedFromShop: Boolean? = false

    /**
     * Holds the list currently passed to the adapter; prepareRatings either refills it or replaces
     * it with a new empty list.
     */
    private var ratings: ArrayList<RatingModel> = arrayListOf()

    /**
     * Assigned in setupView; updateUI reads it, so prepareRatings called before onViewCreated
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ShopRatingsAdapter

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.apply {
            root.setBackgroundColor(neutralScheme.basicBackground.intColor)
        }
    }

    // get remote shop reviews
    private fun getRatings() {
        showProgressBar(wholeScreen = true)
        runOnIOThread {
            // The shop's collectionType is the value sent to the repository; with no shopModel, 0
            // is requested.
            val result = ShopRepository.getRemoteShopReviews(shopModel?.collectionType ?: 0)
            when (result) {
                is NetworkResult.Success -> {
                    // The view and adapter are touched only on the UI thread, and the progress bar
                    // is hidden on both branches.
                    runOnUIThread {
                        hideProgressBar()
                        prepareRatings(result.data.allRatings)
                    }
                }
                is NetworkResult.Error -> {
                    // On error the list and empty view keep their previous state and the listener
                    // is not called.
                    runOnUIThread {
                        hideProgressBar()
                    }
                }
            }
        }
    }

    // prepare fetched ratings and update ui
    fun prepareRatings(allRatings: ArrayList<RatingModel>) {
        // sort ratings by date and show only those that are approved
        ratings.clearAndAddAll(allRatings.filter { it.commentStatus == CommentStatus.APPROVED }
            .sortedByDescending { it.createdAt }.toArrayList())
        // fewer than 5 ratings are not shown at all
        if (ratings.size < 5) {
            // Example: 10 fetched ratings with 4 approved leaves 4, which is below 5, so the list
            // becomes empty and the listener receives 0.
            ratings = arrayListOf()
        }

        updateUI()
        // The count reported here is taken after the threshold, so it is either 0 or at least 5.
        listener?.onRateLoaded(ratings.size)
    }

    private fun setupView() {
        val context = requireContext()
        adapter = ShopRatingsAdapter(context)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    // shows the empty view when there are no ratings, otherwise hides it, and passes the ratings to the adapter
    private fun updateUI() {
        if (ratings.isEmpty()) {
            binding?.emptyView?.visibility = View.VISIBLE
            // A positive counter with nothing shown (for example 3 approved ratings) picks the
            // no-comments title; a zero counter or a null shop picks the no-reviews title.
            if ((shopModel?.ratingCounterForShop ?: 0) > 0) {
                binding?.emptyView?.setTitle(getStringRes(MR.strings.no_comments_for_store))
            } else {
                binding?.emptyView?.setTitle(getStringRes(MR.strings.no_reviews_for_store))
            }
        } else {
            binding?.emptyView?.visibility = View.GONE
        }
        // Runs on both branches, so an empty list also clears rows already shown.
        adapter.setData(ratings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerShadow(binding?.recyclerView)
        setupUIColorsFromRAD()
        // Must run before getRatings so the adapter exists when the result reaches updateUI.
        setupView()
        getRatings()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShopInfoRatingsBinding {
        return FragmentShopInfoRatingsBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Shop and listener are stored as plain fields on the new instance rather than in fragment
         * arguments.
         */
        fun getInstance(shopModel: ShopModel?, listener: ShopRatingsListener?): ShopRatingsTabFragment {
            return ShopRatingsTabFragment().apply {
                this.listener = listener
                this.shopModel = shopModel
            }
        }
    }
}
