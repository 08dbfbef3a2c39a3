/*
 * Lets the user choose how much of a loyalty-points discount to apply, using a slider, and shows
 * the resulting price breakdown. The view model comes from Koin, and each state it delivers
 * through onUpdateState redraws every label and resets the slider. Slider moves go back to the
 * view model as selections. The CTA saves the slider's current value, while exit and cancel both
 * call savePrevious instead.
 */
package gr.dorvovik.box.boxCode.checkout.bottomsheets

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelBottomSheet
import gr.dorvovik.box.boxCode.listeners.BoxLoyaltySliderViewDelegate
import gr.dorvovik.box.databinding.SelectPointsBottomSheetBinding
import gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointFlow
import gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointState
import gr.valdato.kmmsharedmodule.logic.checkout.loyaltyPoints.KmmSelectLoyaltyPointViewModel
import org.koin.android.ext.android.inject

/**
 * Acts as its own slider delegate, so the slider view calls back into this sheet directly.
 */
class SelectLoyaltyPointsBottomSheet : BaseViewModelBottomSheet<KmmSelectLoyaltyPointViewModel, KmmSelectLoyaltyPointState, KmmSelectLoyaltyPointFlow, SelectPointsBottomSheetBinding>(), BoxLoyaltySliderViewDelegate{
    /**
     * Sends each discount amount the slider reports to the view model as the current selection.
     */
    override fun discountCentsDidChange(cents: Int) {
        viewModel.selectValue(cents)
    }

    /**
     * Resolved lazily from Koin on first access, so Koin must be started before the sheet touches
     * the view model.
     */
    override val viewModel: KmmSelectLoyaltyPointViewModel by inject()

    companion object{
        // Takes no arguments, because all content comes from the injected view model's state.
        fun getInstance(): SelectLoyaltyPointsBottomSheet {
            return SelectLoyaltyPointsBottomSheet()
        }
    }

    override fun onTriggerEvent(event: KmmSelectLoyaltyPointFlow) {

    }

    /**
     * Redraws the whole sheet from each state rather than applying changes piece by piece.
     */
    override fun onUpdateState(state: KmmSelectLoyaltyPointState) {
       setTitle(state.headerTitle)
        binding?.subtitle?.text = state.subtitle

        // The CTA hidden in initView appears only after a state has been drawn, so saving is not
        // offered before data arrives.
        showHideCTA(true)
        setCTATitle(state.ctaTitle)
        updateCTASize(true)

        // Passing this as the delegate routes later slider changes to discountCentsDidChange.
        binding?.loyaltySliderView?.setupView(state.steps, state.selectedValueInCents, state.maxAllowedValueInCents, this)

        binding?.infoLabel?.text = state.infoText
        binding?.redeemFirstText?.text = state.redeemText.firstText
        binding?.boxLoyaltyPointsView?.updatePoints(state.redeemText.points)
        binding?.redeemSecondText?.text = state.redeemText.secondText
        binding?.euroLabel?.text = state.redeemText.euroText
        // Each breakdown entry is a pair: first is the caption and second is the formatted amount.
        binding?.total?.text = state.priceBreakDown.totalCartPriceLabel.first
        binding?.priceValueLabel?.text = state.priceBreakDown.totalCartPriceLabel.second
        binding?.discount?.text = state.priceBreakDown.totalDiscountLabel.first
        binding?.discountValueLabel?.text = state.priceBreakDown.totalDiscountLabel.second
        binding?.totalAfterDiscount?.text = state.priceBreakDown.totalCartPriceWithDiscountLabel.first
        binding?.totalValueLabel?.text = state.priceBreakDown.totalCartPriceWithDiscountLabel.second
    }

    override fun initView() {
        setupUIColorsFromRAD()
        // Kept hidden until onUpdateState shows it.
        showHideCTA(false)
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.subtitle?.setTextColor(neutralScheme.basicText.intColor)
        binding?.separatorView2?.setSeparatorColor(neutralScheme.basicStrokeSubtle.intColor)

        binding?.separator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.infoLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.euroLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.redeemFirstText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.redeemSecondText?.setTextColor(neutralScheme.basicText.intColor)

        binding?.boxLoyaltyPointsView?.updateColorsWithRAD()

        binding?.discountView?.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.total?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.discount?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.totalAfterDiscount?.setTextColor(neutralScheme.basicTextRecessive.intColor)

        binding?.priceValueLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.totalValueLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.discountValueLabel?.setTextColor(neutralScheme.basicText.intColor)
    }

    override fun onCTAClick() {
        // Reads the value from the slider itself. If the binding or slider is null, 0 is saved.
        viewModel.save(binding?.loyaltySliderView?.getSelectValueInCents() ?: 0)
    }

    override fun onExitClick() {
        // Unlike onCTAClick, this drops the slider choice through savePrevious and then closes the
        // sheet.
        viewModel.savePrevious()
        dismiss()
    }

    /**
     * Runs when the dialog is cancelled by the framework, such as by back press or an outside tap,
     * and reverts the selection the same way as exit.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.savePrevious()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SelectPointsBottomSheetBinding {
        // Not attached to the container here, because the fragment attaches the returned root
        // itself.
        return SelectPointsBottomSheetBinding.inflate(inflater, container, false)
    }
}
