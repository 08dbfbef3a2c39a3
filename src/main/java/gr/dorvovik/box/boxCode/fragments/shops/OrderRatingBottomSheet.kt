/*
 * Collects a customer's ratings for a finished order in a bottom sheet, submits them, and then
 * swaps the form for a success screen. show fills the fields and hands the sheet to a closure run
 * through runOnIOThread. initView loads the prompts and initUI builds the form, prefilling the
 * order prompt. Each bar change goes through onRatingBarChanged into updateUI, which enables
 * submit once every prompt is rated and opens a product list for an order rating of 4 or more. The
 * back, exit, later and cancel paths report userRatingResponse to the ShopRatingListener.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.getNeutralScheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.ShopProductRatingAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.customViews.RatingBarWithTitleView
import gr.dorvovik.box.boxCode.customViews.RatingBarWithTitleView.RatingViewModel
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingProductModel
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiOrderRatingRequest
import gr.dorvovik.box.boxCode.helpers.RatingPromptsHelper
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.databinding.FragmentShopRatingBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum

/**
 * Implements the rating-bar delegate and both success listeners, and passes itself as `this` to
 * the prompt layout and the success fragments so they call back into this sheet.
 */
class OrderRatingBottomSheet : BaseBottomSheetV2<FragmentShopRatingBinding>(), RatingBarWithTitleView.BoxRatingBarWithTitleDelegate, ShopRatingSuccessHighRateListener, ShopRatingSuccessLowRateListener {

    /**
     * Only assigned by show and passed on to the show closure; nothing else in this class reads
     * it.
     */
    private var userRatings: List<RatingModel>? = arrayListOf()
    /**
     * Set in initUI only when points can be earned, so otherwise it stays null and the success
     * fragments receive 0.
     */
    private var pointsForRate: Int? = null
    private var isDaasOrder: Boolean = false
    /**
     * Computed once in show; it keeps the default true only if the sheet is created some other
     * way.
     */
    private var shouldEarnPoints: Boolean = true
    private var listener: ShopRatingListener? = null
    private var adapter: ShopProductRatingAdapter? = null
    private var orderId: String = ""
    /**
     * Internal so code outside this class can supply it; initUI hands it to the adapter, whose
     * products decide whether the recommend list can appear.
     */
    internal var ratingProducts: ArrayList<RatingProductModel>? = null
    private var orderFriendlyId: String = ""
    internal var userRatingResponse: RatingModel? = null
    private var shopModel: ShopModel? = null
    /**
     * 0 means no prefill; show maps a null argument to 0.
     */
    private var prefilledOrderRating: Int = 0
    /**
     * Filled by initView and updated in place by onRatingBarChanged; submit checks and button
     * state are read from it.
     */
    private val ratingsPrompts = ArrayList<RatingViewModel>()
    private var isDelivery: Boolean = true


    companion object {
        fun show(
            fragmentManager: FragmentManager,
            listener: ShopRatingListener,
            doesRatingAlreadyExists: Boolean,
            userRatings: List<RatingModel>?,
            shopModel: ShopModel?,
            orderId: String,
            isDaasOrder: Boolean,
            orderFriendlyId: String,
            isDelivery: Boolean,
            prefilledOrderRating: Int?
        ) {
            // Fields are assigned directly on the new instance rather than through fragment
            // arguments.
            val dialog = OrderRatingBottomSheet()
            dialog.shopModel = shopModel
            dialog.orderId = orderId
            dialog.isDaasOrder = isDaasOrder
            dialog.orderFriendlyId = orderFriendlyId
            dialog.userRatings = userRatings
            dialog.prefilledOrderRating = prefilledOrderRating ?: 0
            dialog.isDelivery = isDelivery
            // Example: a RatingPoints campaign with doesRatingAlreadyExists false gives true; a
            // missing campaign or an existing rating gives false.
            dialog.shouldEarnPoints =
                LoyaltySingleton.sharedInstance.getCampaign(KmmCampaignEventNamesEnum.RatingPoints) != null && !doesRatingAlreadyExists

            dialog.listener = listener
            // The prepared sheet and fragment manager go to a closure run through runOnIOThread;
            // nothing after this line shows the sheet.
            runOnIOThread(OrderRatingBottomSheetCompanionShowClosure(dialog, shopModel, orderId, userRatings, fragmentManager))
        }
    }

    private fun haveAllRatingBarsReceivedRates(): Boolean {
        // Null counts as 0. Example: ratings 5, null, 3 give a count of 2 against size 3, so
        // false; an empty prompt list gives 0 == 0, so true.
        return ratingsPrompts.count { (it.userRating ?: 0) > 0 } == ratingsPrompts.size
    }

    private fun initUI() {
        // Without a context the whole form stays unbuilt.
        val context = context ?: return
        // Tips title and list start hidden; only updateUI shows them, for a high order rating with
        // products.
        binding?.ratingTipsTitle?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.GONE

        // Shadow
        binding?.let {
            initLayoutShadow(it.ratingContainerScroll, it.simpleFragmentShadow.root)
        }

        // Submit button
        binding?.submitRating?.setOnClickListener {
            onRatingSubmitClick()
        }

        //Give Feedback and earn points
        binding?.ratingTitle?.setVisibleOrGone(shouldEarnPoints)
        if (shouldEarnPoints) {
            pointsForRate =
                LoyaltySingleton.sharedInstance.getCampaign(KmmCampaignEventNamesEnum.RatingPoints)?.marketPlacePointsAmount
            // The loyalty view is fed a model holding only the campaign's points as collected and
            // none consumed.
            val points = UserLoyaltyModel()
            points.collectedPoints = pointsForRate ?: 0
            points.consumedPoints = 0
            binding?.ratingPromptTitle1?.text = getStringRes(MR.strings.give_feedback_and_earn_points)
            binding?.ratingPromptTitle2?.text = getStringRes(MR.strings.points_won)
            binding?.points?.updateLoyaltyPoints(points)
        } else {
            // Without the earn-points header the scroll area gets an 8dp top margin instead.
            binding?.ratingContainerScroll?.setMargins(
                top = PixelUtils.convertDptoPx(8f)
            )
        }

        // Adapter and list
        adapter = ShopProductRatingAdapter(context)
        // The adapter must exist before updateUI below, which reads its products and may deselect
        // them.
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter?.setData(ratingProducts)

        var userOrderRating = ratingsPrompts.firstOrNull { it.ratingCategory == "RATE_ORDER" }
        var preFilledOrderRatingModel = userOrderRating

        // Written before setupRatingPromptsLayout so the layout receives the order prompt already
        // holding the prefill; with no prefill this writes 0, meaning unrated.
        preFilledOrderRatingModel?.userRating = prefilledOrderRating

        RatingBarWithTitleView.setupRatingPromptsLayout(ratingsPrompts, binding?.ratingsLinearLayout, this)

        binding?.submitRating?.text = getStringRes(MR.strings.submit)
        binding?.legalText?.text = getStringRes(MR.strings.rating_legal_text)
        // Null when no RATE_ORDER prompt exists, so updateUI only sets button state and colors.
        // Example: prefill 5 with at least one product shows the recommend list and expands the
        // sheet.
        updateUI(preFilledOrderRatingModel)
    }

    private fun onRatingSubmitClick() {
        // A missing order prompt yields 0, which blocks submission below; the delivery rating
        // stays null when no RATE_DELIVERY prompt exists.
        val userOrderRating = ratingsPrompts.firstOrNull { it.ratingCategory == "RATE_ORDER" }?.userRating ?: 0
        val userDeliveryRating = ratingsPrompts.firstOrNull { it.ratingCategory == "RATE_DELIVERY" }?.userRating
        // If either check fails the click does nothing.
        if (haveAllRatingBarsReceivedRates() && userOrderRating > 0) {
            rate(userOrderRating, userDeliveryRating)
        }
    }

    private fun rate(userOrderRating: Int, userDeliveryRating: Int?) {
        // Without a friendly order id the sheet just closes, sending no request and not calling
        // the listener.
        if (orderFriendlyId.isEmpty()) {
            dismiss()
            return
        }

        // updateUI deselects all products when the order rating falls below 4, so a low rating
        // submits an empty list.
        val products = adapter?.getSelectedProducts() ?: listOf()
        val request = ApiOrderRatingRequest(orderFriendlyId, userOrderRating, userDeliveryRating, products)
        showProgressBar(true)
        // The progress bar is shown first; the request then runs in a closure on the IO thread,
        // which receives this sheet and the order rating.
        runOnIOThread(OrderRatingBottomSheetRateClosure(request, this, userOrderRating))
        // Each product's text comes from the closure's transform, and the results are joined with
        // ", " for the analytics event.
        val favStr = request.products.joinToString(", ", transform = OrderRatingBottomSheetRateFavListStringClosure)

        val firebaseParams = Bundle().apply {
            putInt("rate", userOrderRating)
            putString("plates_selected", favStr)
        }
        FirebaseUtilities.logEventWithParams("click_submit_rate", firebaseParams)
    }

    private fun setupColors() {
        // Re-run by updateUI on every call, so the colors are applied again after each rating
        // change.
        val colorScheme = getNeutralScheme()

        binding?.let {
            it.root.setBackgroundColor(colorScheme.basicBackground.intColor)
            it.ratingPromptTitle1.setTextColor(colorScheme.basicText.intColor)
            it.points.updateColorsWithRAD()
            it.ratingPromptTitle2.setTextColor(colorScheme.basicText.intColor)
            it.ratingContainerScroll.setBackgroundColor(colorScheme.basicBackground.intColor)
            it.ratingTipsTitle.setTextColor(colorScheme.basicText.intColor)
            it.legalText.setTextColor(colorScheme.basicTextRecessive.intColor)
            it.recyclerView.setBackgroundColor(colorScheme.basicBackground.intColor)
            it.submitRating.refreshRADColors()
        }
    }

    internal fun shopRatedSuccessfully(userOrderRating: Int) {
        // A result that arrives after the sheet is detached or hidden changes nothing.
        if (isDetached || !isVisible) return
        binding?.let { binding ->
            binding.ratingContainerScroll?.visibility = View.GONE
            binding.simpleFragmentShadowContainer.visibility = View.GONE
            binding.ratingsLinearLayout.visibility = View.GONE
            binding.ratingTitle?.visibility = View.GONE

            // Example: a rating of 4 or 5 picks the high-rate fragment and 3 or less the low-rate
            // one; both get 0 points when pointsForRate is null.
            if (userOrderRating >= 4) {
                // commitAllowingStateLoss lets the swap go through even after state was saved,
                // instead of throwing.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.successContainer,
                        ShopRatingSuccessHighRateFragment.getInstance(
                            shouldEarnPoints,
                            this,
                            pointsForRate ?: 0,
                            userOrderRating
                        )
                    ).commitAllowingStateLoss()
            } else {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.successContainer,
                        ShopRatingSuccessLowRateFragment.getInstance(
                            shouldEarnPoints,
                            this,
                            pointsForRate ?: 0,
                            userOrderRating
                        )
                    )
                    .commitAllowingStateLoss()
            }

            showCollapsedScreen()
            // The campaign is looked up again, so the logged amount is its current value rather
            // than pointsForRate.
            val campaign = LoyaltySingleton.sharedInstance.getCampaign(KmmCampaignEventNamesEnum.RatingPoints)
            if (campaign != null && shouldEarnPoints) {
                val firebaseParams = Bundle().apply {
                    putInt("points_amount_earned", campaign.marketPlacePointsAmount)
                    putString("screen", "SHOP_RATING")
                }

                FirebaseUtilities.logEventWithParams("points_earned", firebaseParams)
            }
        }
    }

    private fun showCollapsedScreen() {
        setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun showFullScreen() {
        setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun updateUI(ratingVM: RatingViewModel? = null) {
        // Submit is enabled only while every prompt has a positive rating.
        binding?.submitRating?.isEnabled = haveAllRatingBarsReceivedRates()
        if (ratingVM == null) {
            setupColors()
            return
        }

        if (ratingVM.ratingCategory == "RATE_ORDER") {
            // Example: order rating 4 with a non-empty product list opens the list; a rating of 3,
            // or an empty list, hides it.
            if ((ratingVM.userRating ?: 0) >= 4 && adapter?.products?.isNotEmpty() == true) {
                binding?.ratingTipsTitle?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.VISIBLE
                // The heading depends on the shop's vertical from ShopsDatabase; a missing shop or
                // any non-grocery vertical gets the dish wording.
                binding?.ratingTipsTitle?.text = when (ShopsDatabase.getShopById(shopModel?.id.getOrEmpty())?.businessVerticalEnum) {
                    KmmBusinessTypeEnum.GROCERIES -> getStringRes(MR.strings.recommend_products)
                    else                          -> getStringRes(MR.strings.recommend_dish)
                }
                showFullScreen()
            } else {
                // Deselecting stops earlier picks from being submitted after the rating drops.
                adapter?.deselectAllProducts()
                binding?.ratingTipsTitle?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.GONE
                showCollapsedScreen()
            }
        }

        // Runs after the order-prompt branch, so prompts of other categories also refresh colors;
        // a null argument applies the colors before returning.
        setupColors()
    }

    override fun initView() {
        // Prompts are replaced, not appended, and must be loaded before initUI, which prefills
        // them and lays them out.
        ratingsPrompts.clearAndAddAll(RatingPromptsHelper.getAllRatingPrompts(isDaasOrder, isDelivery))
        setTitle(getStringRes(MR.strings.give_feedback))
        showHideCTA(false)
        // Starts disabled; updateUI enables it once all prompts are rated.
        binding?.submitRating?.isEnabled = false

        initUI()
    }

    override fun onBackClicked() {
        // Dismissal comes before the callback; the listener receives userRatingResponse, which may
        // be null.
        dismiss()
        listener?.didRateShop(userRatingResponse)
    }

    override fun onExitClick() {
        FirebaseUtilities.logEvent("click_close_share_rate")
        // Exit shares the back path after logging.
        onBackClicked()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling reports through the same callback as the explicit close buttons.
        listener?.didRateShop(userRatingResponse)
    }

    override fun onLaterClicked() {
        FirebaseUtilities.logEvent("click_maybe_later_share_rate")
        dismiss()
        listener?.didRateShop(userRatingResponse)
    }

    override fun onRatingBarChanged(ratingPromptId: Int, userRating: Int) {
        var ratingPrompt: RatingViewModel? = null
        // Every prompt with a matching id is updated; if several match, the last one drives
        // updateUI.
        ratingsPrompts.forEach {
            if (it.ratingPromptId == ratingPromptId) {
                it.userRating = userRating
                ratingPrompt = it
            }
        }
        // An unknown id updates no prompt and skips updateUI, but the event below is still logged.
        ratingPrompt?.also {
            updateUI(it)
        }

        val firebaseParams = Bundle().apply {
            putString("store", shopModel?.name.getOrEmpty())
            putInt("rate", userRating)
        }

        FirebaseUtilities.logEventWithParams("click_rate_store_info", firebaseParams)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShopRatingBinding {
        // Inflated with attachToRoot false, so the view is not added to container here.
        return FragmentShopRatingBinding.inflate(inflater, container, false)
    }
}
