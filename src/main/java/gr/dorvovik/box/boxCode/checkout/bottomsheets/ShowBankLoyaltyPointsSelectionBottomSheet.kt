/*
 * Shows a bottom sheet where the user picks how much of a bank loyalty points discount to apply,
 * using a slider. The sheet registers itself as the slider's delegate, so every slider change goes
 * to the injected view model. Each state the view model emits redraws the whole sheet: title, CTA,
 * description, slider and price breakdown. The CTA saves the slider's current value, and
 * cancelling the sheet falls back to the earlier selection.
 */
package gr.dorvovik.box.boxCode.checkout.bottomsheets

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelBottomSheet
import gr.dorvovik.box.boxCode.listeners.BoxLoyaltySliderViewDelegate
import gr.dorvovik.box.databinding.ShowBankLoyaltySelectionBottomSheetBinding
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsFlow
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsState
import gr.valdato.kmmsharedmodule.logic.checkout.bankLoyalty.KmmSelectBankLoyaltyPointsViewModel

import org.koin.android.ext.android.inject

class ShowBankLoyaltyPointsSelectionBottomSheet :
    BaseViewModelBottomSheet<KmmSelectBankLoyaltyPointsViewModel, KmmSelectBankLoyaltyPointsState, KmmSelectBankLoyaltyPointsFlow, ShowBankLoyaltySelectionBottomSheetBinding>(),
    BoxLoyaltySliderViewDelegate {

    companion object {
        /**
         * Takes no arguments; the sheet gets all of its data from the injected view model.
         */
        fun getInstance(): ShowBankLoyaltyPointsSelectionBottomSheet {
            return ShowBankLoyaltyPointsSelectionBottomSheet()
        }
    }

    /**
     * Slider callback. It is wired up because onUpdateState passes this sheet to setupView.
     */
    override fun discountCentsDidChange(cents: Int) {
        viewModel.selectValue(cents)
    }

    override fun initView() {
        setupUIColorsFromRAD()
    }

    override fun onCTAClick() {
        // Saves 0 cents when the binding or slider is null, for example after the view has been
        // torn down.
        viewModel.save(binding?.boxLoyaltySliderView?.getSelectValueInCents() ?: 0)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dismissing the sheet restores the previously saved selection
        viewModel.savePrevious()
    }

    /**
     * Flow events are ignored here.
     */
    override fun onTriggerEvent(event: KmmSelectBankLoyaltyPointsFlow) {

    }

    override fun onUpdateState(state: KmmSelectBankLoyaltyPointsState) {
        setTitle(state.headerTitle)
        showHideCTA(true)
        setCTATitle(state.ctaTitle)
        binding?.bankLoyaltyDescription?.text = state.description
        // Each state calls setupView again with the state's selected value, so the slider position
        // always follows the view model and not the slider's own last position.
        binding?.boxLoyaltySliderView?.setupView(state.steps, state.selectedValueInCents, state.maximumDiscountInCents, this)
        // Each breakdown entry is a pair: first is the caption text and second is the amount text.
        binding?.total?.text = state.priceBreakDown.totalCartPriceLabel.first
        binding?.priceValueLabel?.text = state.priceBreakDown.totalCartPriceLabel.second
        binding?.discount?.text = state.priceBreakDown.totalDiscountLabel.first
        binding?.discountValueLabel?.text = state.priceBreakDown.totalDiscountLabel.second
        binding?.totalAfterDiscount?.text = state.priceBreakDown.totalCartPriceWithDiscountLabel.first
        binding?.totalValueLabel?.text = state.priceBreakDown.totalCartPriceWithDiscountLabel.second
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ShowBankLoyaltySelectionBottomSheetBinding {
        return ShowBankLoyaltySelectionBottomSheetBinding.inflate(inflater, container, false)
    }

    /**
     * Resolved lazily through Koin on first access.
     */
    override val viewModel: KmmSelectBankLoyaltyPointsViewModel by inject()

    /**
     * Runs from initView after the base class colors. Captions get the recessive text color and
     * amounts get the basic text color.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.bankLoyaltyDescription?.setTextColor(neutralScheme.basicText.intColor)
        binding?.separator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.discountView?.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.total?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.discount?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.totalAfterDiscount?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.priceValueLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.totalValueLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.discountValueLabel?.setTextColor(neutralScheme.basicText.intColor)
    }

}
