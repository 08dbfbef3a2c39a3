/*
 * A bottom sheet that shows a coupon's description and countdown, the shops where it applies
 * unless opened from a shop, and an optional call-to-action button. showDialog must run first: it
 * stores the coupon, records whether its state is AVAILABLE, builds a LandingPageViewModel from it
 * in the background, and only then shows the sheet, so initView finds the model ready. initView
 * sets the title, creates the adapter and calls updateView, which picks button visibility through
 * shouldHideButton and fills the list. A CTA click either hands the coupon code to the listener
 * for a redeemable coupon or follows the model's mobile action as a deep link. Tapping a shop
 * builds analytics models off the UI thread, can store the coupon as an order preselection, then
 * opens the shop.
 */
package gr.dorvovik.box.boxCode.fragments.coupons

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.Fragment
import com.valdato.radd.convertDptoPx
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.InfoDetailsAdapter
import gr.dorvovik.box.boxCode.adapters.PromoDetailsListener
import gr.dorvovik.box.boxCode.adapters.PromoDetailsViewModel
import gr.dorvovik.box.boxCode.adapters.PromoHeader
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnBgWithLoader
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.models.enums.DeepLinkTypeEnum
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.viewModels.LandingPageViewModel
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.CouponInfoBottomsheetBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.logic.coupons.getCountDownContentForCouponInfoBS
import gr.valdato.kmmsharedmodule.logic.coupons.getCouponInfoBSTitle
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmPreselectionCoupon
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.lang.ref.WeakReference

class CouponInfoBottomSheet : BaseBottomSheetV2<CouponInfoBottomsheetBinding>(), PromoDetailsListener,
    DialogInterface {

    /**
     * Called only from actionButtonClicked for a redeemable coupon; it gets the code, or an empty
     * string when the code is null, plus this sheet so the caller can close it.
     */
    private var listener: ((couponCode: String, couponInfoBottomSheet: CouponInfoBottomSheet) -> Unit)? =
        null

    var coupon: KmmCouponModel? = null
    private var isFromShop: Boolean? = null
    /**
     * When true, shopClicked writes the coupon into OrderPreferencesSingleton before presenting
     * the shop.
     */
    var addCouponCodeForPreselection: Boolean = false
    var sourceOfCouponClick: String? = null

    /**
     * Stays null until showDialog runs; shouldHideButton treats only an explicit false as
     * unavailable, so null does not hide the button.
     */
    private var isCouponAvailable: Boolean? = null
    private var adapter: InfoDetailsAdapter? = null
    /**
     * Set by the background block in showDialog; while it is null, updateView does nothing,
     * leaving the list empty and the CTA untouched.
     */
    private var landingPageViewModel: LandingPageViewModel? = null

    companion object {
        /**
         * isFromShop is private, so this factory is the only place it gets a value.
         */
        fun newInstance(
            isFromShop: Boolean,
            addCouponCodeForPreselection: Boolean,
            sourceOfCouponClick: String?,
            listener: ((couponCode: String, couponInfoBottomSheet: CouponInfoBottomSheet) -> Unit)? = null,
        ): CouponInfoBottomSheet {
            val sheet = CouponInfoBottomSheet()
            sheet.isFromShop = isFromShop
            sheet.addCouponCodeForPreselection = addCouponCodeForPreselection
            sheet.sourceOfCouponClick = sourceOfCouponClick
            sheet.listener = listener
            return sheet
        }
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CouponInfoBottomsheetBinding {
        return CouponInfoBottomsheetBinding.inflate(inflater, container, false)
    }

    private fun initRecyclerView() {
        // The adapter starts empty; updateView supplies the header and shop rows later.
        adapter = InfoDetailsAdapter(context, arrayListOf(), this)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                16F.convertDptoPx(),
                recyclerView.paddingRight,
                recyclerView.paddingBottom
            )
        }
    }

    /**
     * The first matching branch wins. A coupon opened from a shop stays hidden even if redeemable;
     * an available redeemable coupon with no disabled text shows the button whatever the model
     * holds; otherwise the button shows only when the model has both a buttonTitle and a
     * mobileAction and no shops.
     */
    private fun shouldHideButton(): Boolean {
        return if(isFromShop == true){
            true
        } else if (isCouponAvailable == false){
            true
        } else if (!coupon?.disabledText.isNullOrEmpty()) {
            true
        } else if (coupon?.checkForRedemption() == true) {
            false
        } else if (!landingPageViewModel?.buttonTitle.isNullOrEmpty() && !landingPageViewModel?.mobileAction.isNullOrEmpty()) {
            // With an action available, the button stays hidden only when shops are listed
            !landingPageViewModel?.shops.isNullOrEmpty()
        } else true
    }

    private fun updateView() {
        landingPageViewModel?.let {
            val shopsAttr = it.shops
            val headerModel =
                PromoHeader(
                    null,
                    "",
                    it.attributedDescription,
                    TextAlign.Start,
                    coupon?.getCountDownContentForCouponInfoBS(),
                )
            val dataToAdd: ArrayList<PromoDetailsViewModel> =
                arrayListOf(PromoDetailsViewModel(headerModel))

            val hideActionButton = shouldHideButton()

            // With no button the list runs to the bottom edge; with one it keeps a bottom padding
            // so the last row is not covered by the CTA.
            if (hideActionButton) {
                binding?.recyclerView?.let { recyclerView ->
                    recyclerView.setPadding(
                        recyclerView.paddingLeft,
                        recyclerView.paddingTop,
                        recyclerView.paddingRight,
                        0
                    )
                }
            } else {
                binding?.recyclerView?.let { recyclerView ->
                    recyclerView.setPadding(
                        recyclerView.paddingLeft,
                        recyclerView.paddingTop,
                        recyclerView.paddingRight,
                        resources.getDimension(R.dimen.base_bottom_sheet_bottom_padding_with_cta).toInt()
                    )
                }
            }
            showHideCTA(!hideActionButton)

            // The list is always the header first, then one row per shop, and shops are added only
            // when the sheet was not opened from a shop.
            if (it.shops.isNotEmpty() && isFromShop != true) dataToAdd.addAll(shopsAttr.map { shopCell ->
                PromoDetailsViewModel(shopCell)
            })
            adapter?.updateItems(dataToAdd)
            // The title is set even when the button is hidden, and is empty when the model has
            // none.
            setCTATitle(it.buttonTitle.getOrEmpty())
        }
    }

    /**
     * Redeemable coupons go to the listener; otherwise the mobile action is parsed as a deep link.
     * A DeeplinkLoadedEvent is posted only when parsing succeeds and yields a type other than
     * none, in every other parse result the sheet closes. With no model or no mobile action the
     * click does nothing.
     */
    fun actionButtonClicked() {
        if (coupon?.checkForRedemption() == true) {
            listener?.invoke(coupon?.code.getOrEmpty(), this)
        } else {
            landingPageViewModel?.let { landingPageVm ->
                landingPageVm.mobileAction?.let { deepLinkUrl ->
                    DeepLinkManager.sharedInstance.parseDeepLink(deepLinkUrl) { parsed ->
                        if (parsed && DeepLinkManager.sharedInstance.deepLink != null && DeepLinkManager.sharedInstance.deepLink?.deepLinkType != DeepLinkTypeEnum.none()) {
                            Timber.d("Posting DeeplinkLoadedEvent")
                            EventBus.getDefault().post(DeeplinkLoadedEvent())
                        } else dismissAllowingStateLoss()
                    }
                }

            }
        }
    }

    /**
     * Cancelling through DialogInterface closes the sheet even after state has been saved.
     */
    override fun cancel() {
        dismissAllowingStateLoss()
    }

    override fun initView() {
        // Falls back to the generic coupon information string when the coupon or its own title is
        // null.
        setTitle(coupon?.getCouponInfoBSTitle() ?: getStringRes(MR.strings.coupon_information))
        initRecyclerView()
        updateView()
        FirebaseUtilities.logEvent("show_coupon_info_bottom_sheet_binding")
    }

    override fun onCTAClick() {
        actionButtonClicked()
    }

    override fun onExitClick() {
        dismiss()
    }

    //region PromoDetailsListener
    override fun shopClicked(shop: ShopCellViewModel, position: Int) {
        // The analytics models are built on the IO thread, and the preselection and navigation
        // then move back to the UI thread.
        runOnIOThreadWithLogger {

            val (retailer, shopPointType) = shop.getMainAndSecondCategory()

            val eCommerceShopViewModel = ECommerceLogger.AnalyticsShopViewModel(
                shop,
                retailer,
                shopPointType
            )
            // The position is passed twice, once as a number and once as its text form, for
            // example 3 and "3".
            val eCommerceShop = ECommerceLogger.AnalyticsShopModel(
                eCommerceShopViewModel,
                ECommerceLogger.Companion.EcommerceLocationEnum.COUPON_INFO.nameText,
                shop.betterMerchantSponsoredCampaign,
                position,
                position.toString(),
                itemListName = "coupon"
            )

            runOnUIThread {
                // If the coupon is null here, the stored preselection is set to null, replacing
                // any previous one; otherwise it holds the masked code and the source of the
                // click.
                if (addCouponCodeForPreselection) {
                    OrderPreferencesSingleton.sharedInstance.coupon =
                        coupon?.let {
                            OrderPreferencesSingleton.Coupon(
                                KmmPreselectionCoupon(
                                    it.getMaskedCode(),
                                    it.dummy
                                ), location = sourceOfCouponClick
                            )
                        }
                }
                // The activity reference is null when the host is not a BaseActivity.
                ShopPresenter.presentShop(
                    shop,
                    activity = WeakReference(activity as? BaseActivity),
                    shopAnalyticsModel = eCommerceShop
                )
            }
        }
    }
    //endregion

    fun showDialog(rootView: ViewGroup?, fragment: Fragment, couponModel: KmmCouponModel) {
        coupon = couponModel
        // Any state other than AVAILABLE counts as unavailable, which hides the action button.
        isCouponAvailable = couponModel.state == KmmCouponModel.State.AVAILABLE
        // The model is built and assigned in the background block, and the sheet is shown only in
        // the completion block, so initView and updateView run after landingPageViewModel is set.
        rootView.runOnBgWithLoader({
            val model = LandingPageViewModel()
            model.updateFromCoupon(this@CouponInfoBottomSheet.coupon)
            this@CouponInfoBottomSheet.landingPageViewModel = model
        }, { _ ->
            if (fragment.childFragmentManager != null) show(fragment.childFragmentManager, "CouponInfoBottomSheet")
        })
    }

}
