/*
 * Shows the coupons held in UserSingleton's availableCoupons list and lets the user add a coupon
 * by code, open its info sheet or redeem it. Loading, adding and redeeming run as closure objects
 * on an IO thread, and each is given this fragment. The internal methods here, such as checkViews,
 * updateUICoupons and handleProgressBar, refresh the screen from that shared list. A coupon code
 * passed to newInstance is held until handleCouponCodeFromDeeplink adds it. Progress shows either
 * on the fragment or on the bottom sheet that started the action.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.checkout.SetCheckoutCouponDialogFragment
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.CouponsTransformer
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.events.UpdateUserPointsEvent
import gr.dorvovik.box.boxCode.fragments.coupons.CouponInfoBottomSheet
import gr.dorvovik.box.boxCode.fragments.profile.ClaimCouponSuccessDialogFragment
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.databinding.FragmentAvailableCouponsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponUI
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import org.greenrobot.eventbus.EventBus

class AvailableCouponsFragment : BaseBindingFragmentV2<FragmentAvailableCouponsBinding>(false, false, false) {

    private var couponCodeFromDeepLink: String? = null

    companion object {
        fun newInstance(couponCode: String?) = AvailableCouponsFragment().apply {
            couponCodeFromDeepLink = couponCode
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAvailableCouponsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUIColorsFromRAD()
        // The buttons start hidden; updateCTAVisibility keeps them hidden for logged-out users
        // whatever flag is passed.
        updateCTAVisibility(false)
        initScrollViewShadow(binding?.nestedScroll)
        binding?.notFoundTextView?.text = getStringRes(MR.strings.coupons_not_found)
        binding?.notActiveButton?.text = getStringRes(MR.strings.unavailable)
        binding?.notActiveButton?.setOnClickListener {
            val unavailableCouponsFragmentRef =
                UnAvailableCouponsFragment.newInstance()
            startFragmentAsPopUp(
                unavailableCouponsFragmentRef,
                "UnAvailableCouponsFragment"
            )
        }

        binding?.addCouponButton?.setText(getStringRes(MR.strings.add_coupon))
        binding?.addCouponButton?.setOnClickListener {
            addCoupons()
        }
        // Progress shows at once, but the first load starts 300 ms later and does not force;
        // pull-to-refresh calls getCoupons(true) straight away.
        showProgressBar(true)
        doAfterDelay(300) {
            getCoupons()
        }
        binding?.swipeLayout?.setOnRefreshListener {
            getCoupons(true)
        }
    }

    /**
     * The apply callback passes the typed text, trimmed, along with the sheet, so progress shows
     * on that sheet. On dismiss, the keyboard is closed before the sheet.
     */
    private fun addCoupons() {
        val bottomSheetDialog = SetCheckoutCouponDialogFragment.getInstance()
        bottomSheetDialog.showDialog(
            parentFragmentManager,
            object : SetCheckoutCouponDialogFragment.SetCheckoutCouponDialogFragmentDelegate {
                override fun onApplyButtonClicked(couponTyped: String) {
                    addToWalletCoupon(couponTyped.trim(), bottomSheetDialog)
                }

                override fun onDialogDismissed() {
                    bottomSheetDialog.closeKeyboard()
                    bottomSheetDialog.close()
                }
            })
    }

    /**
     * A code that matches one already in availableCoupons gets an alert and stops here. For
     * example, adding "SAVE10" twice alerts on the second try. A blank code returns silently. With
     * a null sheet, as from a deep link, no progress is shown here.
     */
    private fun addToWalletCoupon(couponCode: String, bottomSheet: SetCheckoutCouponDialogFragment?) {
        if (UserSingleton.sharedInstance.availableCoupons.find { it.code == couponCode.trim() } != null) {
            displayAlert("", getStringRes(MR.strings.coupon_in_active_list), {})
            return
        }
        if (couponCode.trim().isEmpty()) return
        bottomSheet?.showProgressBar(true)
        this.runOnIOThread(AvailableCouponsFragmentAddToWalletCouponClosure2(couponCode.trim(), bottomSheet, this))
    }

    /**
     * The swipe spinner is stopped at once, because the fragment's own progress bar takes over
     * while the closure loads with the given force flag.
     */
    internal fun getCoupons(force: Boolean = false) {
        showProgressBar(true)
        binding?.swipeLayout?.isRefreshing = false
        this.runOnIOThread(AvailableCouponsFragmentGetCouponsClosure(force, this))
    }

    // Adds the deep-linked coupon to the wallet unless it is already there
    internal fun handleCouponCodeFromDeeplink() {
        // If the stored code is already in the wallet, the Elvis branch is skipped, so nothing
        // happens and the code is kept. Otherwise the code is added with no sheet and then
        // cleared, so it is added only once. A null code does nothing.
        UserSingleton.sharedInstance.availableCoupons.find { it.code == couponCodeFromDeepLink }
            ?: couponCodeFromDeepLink?.let {
                addToWalletCoupon(it.trim(), null)
                couponCodeFromDeepLink = null
            }
    }

    /**
     * Both views read the same list, so exactly one of the coupon list and the not-found container
     * is visible.
     */
    internal fun checkViews() {
        binding?.composeView?.let {
            ViewUtils.setVisibleOrGone(
                it, UserSingleton.sharedInstance.availableCoupons.isNotEmpty()
            )
        }
        binding?.notFoundContainer?.let {
            ViewUtils.setVisibleOrGone(
                it, UserSingleton.sharedInstance.availableCoupons.isEmpty()
            )
        }
    }

    internal fun sendCouponsUpdatedEvent() {
        EventBus.getDefault().post(CouponsUpdatedEvent())
    }

    /**
     * Replaces the Compose content with content built from the given pairs, each pairing a
     * coupon's UI model with its domain model.
     */
    internal fun updateUICoupons(couponsList: List<Pair<KmmCouponUI, KmmCouponModel>>) {
        binding?.composeView?.setContent({ AvailableCouponsFragmentUpdateUICouponsClosure(couponsList, this)() })
    }

    /**
     * If shouldShowInfo is true, the info sheet opens and a logged IO task runs for the coupon;
     * the sheet's second argument is true only for AVAILABLE coupons. If it is false, the coupon
     * is redeemed directly only when checkForRedemption passes, with progress on the fragment;
     * otherwise the click does nothing.
     */
    internal fun onCouponClick(coupon: KmmCouponModel) {
        coupon.shouldShowInfo().let { showBottomSheet ->
            if (showBottomSheet) {
                val couponInfoBottomSheet =
                    CouponInfoBottomSheet.newInstance(
                        false,
                        coupon.state == KmmCouponModel.State.AVAILABLE,
                        "wallet",
                        AvailableCouponsFragmentOnCouponClickClosure(this),
                    )
                couponInfoBottomSheet.showDialog(
                    binding?.root,
                    this@AvailableCouponsFragment,
                    coupon,
                )
                runOnIOThreadWithLogger(task = AvailableCouponsFragmentOnCouponClickClosure2(coupon))
            } else {
                when {
                    coupon.checkForRedemption() -> {
                        redeemCoupon(coupon.code, null)
                    }
                }
            }
        }
    }

    internal fun handleProgressBar(show: Boolean, bottomSheet: CouponInfoBottomSheet?) {
        if (bottomSheet != null) {
            bottomSheet.showProgressBar(show)
        } else {
            showProgressBar(show)
        }
    }

    /**
     * Progress goes to the given sheet, or to the fragment when it is null, before the redeem
     * closure runs on the IO thread.
     */
    internal fun redeemCoupon(couponCode: String, bottomSheet: CouponInfoBottomSheet?) {
        handleProgressBar(true, bottomSheet)
        this.runOnIOThread(AvailableCouponsFragmentRedeemCouponClosure(couponCode, this, bottomSheet))
    }

    /**
     * The points-update event is posted before the success dialog opens, which shows the coupon in
     * its loyalty form.
     */
    internal fun didEnterLoyaltyCoupon(coupon: KmmCouponModel) {
        EventBus.getDefault().post(UpdateUserPointsEvent())
        ClaimCouponSuccessDialogFragment.showDialog(
            context,
            CouponsTransformer.transformToLoyaltyCoupon(coupon),
            true,
            null,
        )
    }

    internal fun updateCTAVisibility(flag: Boolean) {
        // A logged-out user never sees the buttons, even when flag is true.
        if (!UserSingleton.sharedInstance.userHasLoggedId()) {
            binding?.buttonsContainer?.visibility = View.GONE
            return
        }
        binding?.buttonsContainer?.let {
            ViewUtils.setVisibleOrGone(it, flag)
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        // The root and the scroll view share the basic background, and the empty-state text, icon
        // tint and unavailable button all use the recessive text color.
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.nestedScroll?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.notFoundTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.notFoundCouponImageView?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding?.notActiveButton?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }
}
