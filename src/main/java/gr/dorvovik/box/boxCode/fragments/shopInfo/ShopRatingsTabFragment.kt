/*
 * Shows a shop's ratings as a list inside a tab. When the view is created, the fragment sets up
 * the recycler's shadow and background colour, attaches an adapter with a vertical layout, then
 * fetches the shop's reviews on an IO thread. On success it switches to the UI thread, sorts the
 * ratings newest first and drops them all if there are fewer than five. It then updates the empty
 * view and adapter and reports the shown count to the listener. The shop model and listener are
 * stored directly in fields by getInstance.
 */
package gr.dorvovik.box.boxCode.fragments.shopInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.ShopRatingsAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.databinding.FragmentShopInfoRatingsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class ShopRatingsTabFragment : BaseBindingFragmentV2<FragmentShopInfoRatingsBinding>() {



    private var listener: ShopRatingsListener? = null
    private lateinit var adapter: ShopRatingsAdapter
    private var shopModel: ShopModel? = null


    companion object {
        /**
         * Both values are assigned to plain fields rather than a Bundle. Either may be null; a
         * null shop makes getRatings request collectionType 0.
         */
        fun getInstance(shopModel: ShopModel?, shopRatingsListener: ShopRatingsListener?): ShopRatingsTabFragment {
            val args = ShopRatingsTabFragment()
            args.listener = shopRatingsListener
            args.shopModel = shopModel
            return args
        }
    }

    private var ratings= ArrayList<RatingModel>()

    private fun getRatings() {
        showProgressBar(true)
        this.runOnIOThread {
            val response = ShopRepository.getRemoteShopReviews(shopModel?.collectionType ?: 0)
            if (response is NetworkResult.Success) {
                this.runOnUIThread {
                    hideProgressBar()
                    prepareRatings(response.data.allRatings)
                }
            } else {
                // On an error result only the progress bar is hidden, so the list and listener
                // stay as they were. A result that is neither Success nor Error leaves the
                // progress bar showing.
                if (response is NetworkResult.Error){
                    this.runOnUIThread {

                        hideProgressBar()

                    }
                }
            }
        }
    }

    fun prepareRatings(arr: ArrayList<RatingModel>) {
        // Sorting compares createdAt descending, so the newest rating is first.
        ratings = arr.sortedByDescending { it.createdAt }.toArrayList()
        // Ratings are listed only when there are at least five of them
        if(ratings.size < 5){
            ratings = ArrayList()
        }
        updateUI()
        // The listener gets the count after filtering, so three fetched ratings are reported as 0.
        listener?.onRateLoaded(ratings.size)
    }

    private fun setupView(){
        adapter = ShopRatingsAdapter(context)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    private fun updateUI() {
        if (ratings.isEmpty()) {
            binding?.emptyView?.visibility = View.VISIBLE
            // With nothing listed, the title says there are no comments if the shop's rating
            // counter is positive, and no reviews otherwise.
            if((shopModel?.ratingCounterForShop ?: 0) > 0)
                binding?.emptyView?.setTitle(MR.strings.no_comments_for_store.getStringRes())
            else
                binding?.emptyView?.setTitle(MR.strings.no_reviews_for_store.getStringRes())
        } else {
            binding?.emptyView?.visibility = View.GONE
        }

        // The adapter is created in setupView, which onViewCreated must call before getRatings.
        adapter.setData(ratings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        initRecyclerShadow(binding?.recyclerView)
        setupUIColorsFromRAD()
        setupView()
        getRatings()

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShopInfoRatingsBinding {
        return FragmentShopInfoRatingsBinding.inflate(inflater,container, false)
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

}
