/*
 * A bottom sheet where the user types a coupon code and submits it to a shared view model, which
 * drives the sheet through state updates and one-off events. Each state update fills the title,
 * CTA text, description and hint. It also enables the CTA by running the state's validation
 * function on the current input. Both the keyboard's done key and the CTA call addCoupon. A
 * CouponAdded event hands the coupon to the caller and dismisses the sheet, while CloseBottomSheet
 * asks the caller to show the coupons sheet.
 */
package gr.dorvovik.box.boxCode.checkout.bottomsheets

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelBottomSheet
import gr.dorvovik.box.databinding.AddCouponBottomSheetBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.add.KmmAddCouponFlow
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.add.KmmAddCouponState
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.add.KmmAddCouponViewModel
import org.koin.android.ext.android.inject

class AddCouponBottomSheet :
    BaseViewModelBottomSheet<KmmAddCouponViewModel, KmmAddCouponState, KmmAddCouponFlow, AddCouponBottomSheetBinding>() {
    /**
     * Set only by getInstance; it stays null if no callback is passed there, and then a
     * CouponAdded event just dismisses the sheet.
     */
    private var couponAddedToWallet: ((KmmCouponModel) -> Unit)? = null
    private var showCouponsBottomSheet: (() -> Unit)? = null

    override val viewModel: KmmAddCouponViewModel by inject()

    override fun initView() {
        setupUIColorsFromRAD()
        showHideCTA(true)
        // The field takes focus as soon as the view is set up, so the user can type the code
        // without tapping the field first.
        binding?.couponCodeInput?.requestEditTextFocus()
        binding?.couponCodeInput?.onDoneClicked { s ->
            if (isCTAEnabled())
                viewModel.addCoupon((s ?: "").trim())
        }
    }

    override fun onCTAClick() {
        viewModel.addCoupon(binding?.couponCodeInput?.text ?: "")
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancel covers back press or an outside tap, when the dialog is already closing, so this
        // path only informs the view model and hides the keyboard without calling dismiss.
        super.onCancel(dialog)
        viewModel.onClose()
        closeKeyboard()
    }

    override fun onExitClick() {
        // The keyboard is closed before dismiss so it does not stay open after the sheet is gone.
        closeKeyboard()
        viewModel.onClose()
        dismiss()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.let {
            it.addCouponDescription.setTextColor(
                neutralScheme.basicTextRecessive.intColor
            )
            it.couponCodeInput.updateUnderlineColor(
                neutralScheme.basicStrokeSubtle.intColor
            )
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): AddCouponBottomSheetBinding {
        return AddCouponBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onTriggerEvent(event: KmmAddCouponFlow) {
        if (event is KmmAddCouponFlow.CouponAdded) {
            // CouponAdded passes the coupon on and then closes the sheet, whereas CloseBottomSheet
            // only calls the callback and leaves dismissal to it or to others.
            couponAddedToWallet?.invoke(event.coupon)
            dismiss()
        } else if (event is KmmAddCouponFlow.CloseBottomSheet) {
            showCouponsBottomSheet?.invoke()
        }

    }

    override fun onUpdateState(state: KmmAddCouponState) {
        setTitle(state.headerTitle)
        // The CTA is validated against the text already typed, so a new state can enable or
        // disable it before the user types again.
        setCTAEnabled(
            state.ctaValidationFunction(
                binding?.couponCodeInput?.text.orEmpty()
            )
        )
        setCTATitle(state.ctaTitle)
        binding?.addCouponDescription?.text = state.description
        binding?.couponCodeInput?.setHintText(state.hint, false)
        // Re-validate the CTA whenever the coupon code changes
        binding?.couponCodeInput?.setAfterTextChangedCallback {
            setCTAEnabled(state.ctaValidationFunction(it.orEmpty()))
        }
    }

    companion object {
        /**
         * The only place the two callbacks are attached, so instances created another way run
         * neither.
         */
        fun getInstance(
            couponAddedToWallet: ((KmmCouponModel) -> Unit)?,
            showCouponsBottomSheet: (() -> Unit)?
        ) = AddCouponBottomSheet().also {
            it.couponAddedToWallet = couponAddedToWallet
            it.showCouponsBottomSheet = showCouponsBottomSheet
        }
    }
}
