/*
 * Shows a promo's details as a list: a header row, an optional footer row for a coupon or action,
 * and one row per shop, with a sticky button under the list. getInstance sets promo before the
 * fragment is shown. onViewCreated then builds the list through updateView and sets up the button
 * through setUpCTAButton, in that order, because the button's title comes from updateView. A
 * button tap logs analytics, stores the promo's coupon in OrderPreferencesSingleton and parses the
 * promo's mobile action as a deep link. Shop taps build analytics models on an IO thread and open
 * the shop on the UI thread.
 */
package gr.dorvovik.box.boxCode.fragments.promos

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.InfoDetailsAdapter
import gr.dorvovik.box.boxCode.adapters.PromoDetailsListener
import gr.dorvovik.box.boxCode.adapters.PromoDetailsViewModel
import gr.dorvovik.box.boxCode.adapters.PromoFooter
import gr.dorvovik.box.boxCode.adapters.PromoHeader
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.events.ReturnFromModalEvent
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.models.ModalsEnum
import gr.dorvovik.box.boxCode.models.enums.DeepLinkTypeEnum
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.viewModels.LandingPageViewModel
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.BoxFragmentPromoDetailsBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import gr.valdato.kmmsharedmodule.utils.orFalse

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class PromoDetailsFragment : BaseBindingFragmentV2<BoxFragmentPromoDetailsBinding>(
    showNavigation = true,
    adjustTransferToolbar = true,
), PromoDetailsListener {
    var promo: LandingPageViewModel? = null
    /**
     * Set only in updateView, and only when the footer row is added. While it stays null or empty,
     * setUpCTAButton hides the footer button.
     */
    private var stickyButtonTitle: String? = null

    private fun setUpCTAButton() {
        binding?.footerButton?.text = stickyButtonTitle

        binding?.footerButton?.let {
            // orFalse turns a null title into false, so the button shows only for a non-empty
            // title.
            ViewUtils.setVisibleOrGone(it, stickyButtonTitle?.isNotEmpty().orFalse())
        }

        // The shadow check reads the list's visible positions, so it runs 500 ms after the adapter
        // set in updateView rather than at once.
        doAfterDelay(500L) {
            showCTAShadow()
        }

        binding?.footerButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val button = v

                // Debounce: a second tap within 600 ms of the first finds the button disabled and
                // returns here.
                if (!button.isEnabled) {
                    return
                }

                // Always true at this point, because a disabled button already returned above.
                val initValue = button.isEnabled

                button.isEnabled = false

                Handler(Looper.getMainLooper()).postDelayed({
                    button.isEnabled = initValue
                }, 600L)

                actionButtonClicked()
            }
        })
    }

    private fun showCTAShadow() {
        // If scrolled to end hide the shadow layout
        val layoutManager = binding?.recyclerView?.layoutManager
        // The list counts as scrolled to the end when the last fully visible position is the last
        // index, e.g. position 4 of 5 items. A null layout manager counts as not at the end, so
        // the shadow is shown.
        val isScrolledToEnd = layoutManager != null &&
            layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
        binding?.simpleCTAShadow?.root?.let {
            ViewUtils.setVisibleOrGone(it, !isScrolledToEnd)
        }

        if (isScrolledToEnd.not()) {
            // Each call doubles the current bottom padding, e.g. 40 becomes 80. This only happens
            // while the shadow is shown.
            val paddingBottomValue = (binding?.recyclerView?.recyclerView?.paddingBottom ?: 0)
            binding?.recyclerView?.recyclerView?.setPadding(
                binding?.recyclerView?.recyclerView?.paddingLeft ?: 0,
                binding?.recyclerView?.recyclerView?.paddingTop ?: 0,
                binding?.recyclerView?.recyclerView?.paddingRight ?: 0,
                paddingBottomValue * 2
            )
        }
    }

    private fun updateView() {
        promo?.let { promoModel ->
            val shops = promoModel.shops
            setHeaderTitle(promoModel.title.orEmpty())

            val viewModels: ArrayList<PromoDetailsViewModel> = arrayListOf()
            val headerModel = PromoHeader(
                promoModel.image,
                promoModel.title.orEmpty(),
                promoModel.attributedDescription
            )
            // The header row is always first, even when the title or description is missing.
            viewModels.add(PromoDetailsViewModel(headerModel))

            // The footer row is added when the coupon code is non-empty, or when buttonTitle and
            // mobileAction are both non-null. With buttonTitle set but mobileAction null and no
            // coupon, no footer row is added and stickyButtonTitle stays null.
            if ((promoModel.coupon?.couponCode.isNullOrEmpty().not()).or(
                    (promoModel.buttonTitle != null).and(promoModel.mobileAction != null)
                )
            ) {
                val footerModel =
                    PromoFooter(promoModel.coupon)
                stickyButtonTitle = promoModel.buttonTitle

                viewModels.add(PromoDetailsViewModel(footerModel))
            }

            if (promoModel.shops.isNotEmpty()) {
                // Shop rows keep the promo's shop order and come after the header and footer.
                viewModels.addAll(shops.map { shop ->
                    PromoDetailsViewModel(
                        shop
                    )
                })
            }

            // The fragment is passed as the listener, so shop taps in the adapter come back to
            // shopClicked.
            binding?.recyclerView?.adapter = InfoDetailsAdapter(context, viewModels, this@PromoDetailsFragment)

            setRightNavigationButtonVisibility(false)
        }
    }


    fun actionButtonClicked() {
        val isDeepLink = promo?.isFromMainView.orFalse()
        val params = Bundle()
        params.putString("promo", promo?.title)
        params.putString("text", promo?.buttonTitle)
        // The logged flag is the negation of isFromMainView, and a null promo gives true.
        params.putBoolean("deeplink", !isDeepLink)
        FirebaseUtilities.logEventWithParams("click_Banner", params)

        promo?.coupon?.let {
            // A coupon with a null or empty code is ignored. Otherwise it replaces any coupon
            // already held by the singleton.
            if (!it.couponCode.isNullOrEmpty()) {
                val couponPreselection = KmmPreselectionCoupon(it.couponCode.orEmpty(), false)
                val coupon = OrderPreferencesSingleton.Coupon(couponPreselection)
                OrderPreferencesSingleton.getSharedInstance().coupon = coupon

            }
        }

        // Without a mobileAction, the tap only logs and stores the coupon, and the fragment stays
        // open. After parsing, DeeplinkLoadedEvent is posted only when parsing succeeds and the
        // deep link's type is not none. Any other result goes back.
        promo?.mobileAction?.let { mobileAction ->
            DeepLinkManager.getSharedInstance().parseDeepLink(mobileAction) { success ->
                if (success) {
                    val deeplink = DeepLinkManager.getSharedInstance().deepLink
                    if (deeplink != null && deeplink.deepLinkType != DeepLinkTypeEnum.none()) {
                        Timber.d("Posting DeeplinkLoadedEvent")
                        EventBus.getDefault().post(DeeplinkLoadedEvent())
                    } else {
                        this.onBackPressed()
                    }
                } else {
                    this.onBackPressed()
                }
            }
        }
    }

    /**
     * Also reached from onViewCreated with a null promo. In that case nothing is logged or posted,
     * and the call goes straight to super.
     */
    override fun onBackPressed() {
        promo?.let {
            val params = Pair("promo", it.title)
            FirebaseUtilities.logEvent("click_close_promo", params)

            // Only automatically displayed promos post ReturnFromModalEvent, so listeners for the
            // auto promo banner modal learn it was closed.
            if (it.isDisplayedAutomatically) {
                EventBus.getDefault().post(ReturnFromModalEvent(ModalsEnum.AUTO_PROMO_BANNER))
            }
        }

        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInstance never leaves promo null, but a fragment whose promo is null or set to null
        // leaves at once without building its views.
        if (promo == null) {
            onBackPressed()
            return
        }

        setupUIColorsFromRAD()

        // An exception in either step is logged and not rethrown. The view then stays as built up
        // to the failing step.
        try {
            updateView()
            setUpCTAButton()
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.footerLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    override fun shopClicked(shop: ShopCellViewModel, position: Int) {
        // The analytics models are built off the main thread. Only presentShop is posted back to
        // the UI thread.
        runOnIOThreadWithLogger {
            val (mainCategory, secondaryCategory) = shop.getMainAndSecondCategory()

            val shopModel = ECommerceLogger.AnalyticsShopViewModel(
                shop, mainCategory, secondaryCategory
            )

            // The position is passed twice, once as an Int and once as its string form, e.g. 3 and
            // "3".
            val analyticShopModel = ECommerceLogger.AnalyticsShopModel(
                shopModel,
                ECommerceLogger.Companion.EcommerceLocationEnum.BANNER_LANDING_PAGE.nameText,
                shop.betterMerchantSponsoredCampaign,
                position,
                promo?.slug.orEmpty(),
                position.toString()
            )

            this.runOnUIThread {
                ShopPresenter.presentShop(
                    shop, WeakReference(activity as? BaseActivity), shopAnalyticsModel = analyticShopModel
                )
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): BoxFragmentPromoDetailsBinding {
        return BoxFragmentPromoDetailsBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * A null model is replaced with an empty LandingPageViewModel, so fragments made here
         * never hit the null check in onViewCreated. isModal is set to false.
         */
        fun getInstance(promoDetailsModel: LandingPageViewModel?): PromoDetailsFragment {
            val fragment = PromoDetailsFragment()
            fragment.isModal = false
            fragment.promo = promoDetailsModel ?: LandingPageViewModel()
            return fragment
        }
    }
}
