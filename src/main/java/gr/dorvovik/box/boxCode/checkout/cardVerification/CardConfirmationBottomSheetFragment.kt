/*
 * Shows a bottom sheet where the user re-enters a card number, date of birth and expiration date,
 * then sends them to the shared card-confirmation view model for verification. Each state the view
 * model emits sets the texts, the CTA and the input listeners. Any input change runs the state's
 * validation function again to enable or disable the CTA. A SuccessfulVerification event runs the
 * callback given to getInstance and then closes the sheet.
 */
package gr.dorvovik.box.boxCode.checkout.cardVerification

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelBottomSheet
import gr.dorvovik.box.boxCode.helpers.BankLoyaltyHelper
import gr.dorvovik.box.databinding.FragmentCardConfirmationDialogBinding
import gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation.KmmCardConfirmationFlow
import gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation.KmmCardConfirmationState
import gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation.KmmCardConfirmationViewModel

import org.koin.android.ext.android.inject

class CardConfirmationBottomSheetFragment : BaseViewModelBottomSheet<KmmCardConfirmationViewModel, KmmCardConfirmationState, KmmCardConfirmationFlow, FragmentCardConfirmationDialogBinding>() {

    override val viewModel: KmmCardConfirmationViewModel by inject()

    /**
     * Set only through getInstance. When it is null, a successful verification just dismisses the
     * sheet.
     */
    private var onSuccessVerification: (() -> Unit)? = null

    companion object {
        /**
         * Builds the fragment with the no-argument constructor and stores the callback on the
         * instance directly, not in fragment arguments.
         */
        fun getInstance(onSuccessVerification: (() -> Unit)? = null): CardConfirmationBottomSheetFragment {
            val cardConfirmationDialogFragment = CardConfirmationBottomSheetFragment()
            cardConfirmationDialogFragment.onSuccessVerification = onSuccessVerification
            return cardConfirmationDialogFragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCardConfirmationDialogBinding = FragmentCardConfirmationDialogBinding.inflate(inflater, container, false)

    /**
     * Applies neutral-scheme colours to the description text and to the underlines of both date
     * fields, on top of the base sheet's colours.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.confirmationDescription?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.dateOfBirth?.updateUnderlineColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.expirationDate?.updateUnderlineColor(neutralScheme.basicStrokeSubtle.intColor)
    }

    /**
     * Missing views or text become empty strings, so the state's validation function always gets
     * three strings. Its boolean result alone decides whether the CTA is enabled.
     */
    private fun validateTheInputs(state: KmmCardConfirmationState){
        val ctaIsOk = state.ctaValidationFunction(
            binding?.boxCreditCardPanView?.getFinalPan().orEmpty(),
            binding?.dateOfBirth?.text.orEmpty(),
            binding?.expirationDate?.text.orEmpty()
        )
        setCTAEnabled(ctaIsOk)
    }

    /**
     * Runs on every emitted state. It also checks the CTA right away, so the button reflects
     * whatever is already typed before any listener fires.
     */
    override fun onUpdateState(state: KmmCardConfirmationState) {
        setupUIColorsFromRAD()
        setTitle(state.title)
        updateCTASize(fillWidth = true)

        validateTheInputs(state)

        showHideCTA(flag = true)
        setCTATitle(state.ctaTitle)

        binding?.boxCreditCardPanView?.setLabel(state.cardNumberTitle)

        // Gives the PAN view the known digits from the state. Completing the PAN re-checks the
        // CTA, and moving past it sends focus to the date-of-birth field.
        binding?.boxCreditCardPanView?.update(
            state.firstFourDigits,
            state.lastFourDigits,
            onComplete = {
                validateTheInputs(state)
            },
            onFocusExplicitlyNext = {
                binding?.dateOfBirth?.requestEditTextFocus()
            }
        )
        binding?.confirmationDescription?.text = state.description

        binding?.dateOfBirth?.setHintText(state.dateOfBirthTitle)
        binding?.expirationDate?.setHintText(state.expirationDateTitle)

        // Auto-insert '/' separators while typing the dates
        binding?.dateOfBirth?.getEditText()?.let { editText ->
            editText.addTextChangedListener(BankLoyaltyHelper.insertSpecialCharacters(editText, arrayListOf(3, 6), '/'))
        }
        binding?.expirationDate?.getEditText()?.let { editText ->
            editText.addTextChangedListener(BankLoyaltyHelper.insertSpecialCharacters(editText, arrayListOf(3), '/'))
        }

        // Both date callbacks capture the state from this update, so validation uses that state's
        // function.
        binding?.dateOfBirth?.setAfterTextChangedCallback {
            validateTheInputs(state)
        }

        binding?.expirationDate?.setAfterTextChangedCallback {
            validateTheInputs(state)
        }
        // Focus starts in the card number field each time a state is applied.
        binding?.boxCreditCardPanView?.requestFocusToFirst()
    }

    override fun onTriggerEvent(event: KmmCardConfirmationFlow) {
        when (event) {
            is KmmCardConfirmationFlow.SuccessfulVerification -> {
                // The caller's callback runs before the sheet is dismissed.
                onSuccessVerification?.invoke()
                this.dismiss()
            }
        }
    }

    /**
     * Only starts verification; success comes back later as an event handled in onTriggerEvent.
     */
    override fun onCTAClick() {
        // The value from getFinalPan is sent as finalPan; dates are sent as typed,
        // separators included.
        viewModel.verifyCard(
            finalPan = binding?.boxCreditCardPanView?.getFinalPan(),
            dateOfBirth = binding?.dateOfBirth?.text,
            expirationDate = binding?.expirationDate?.text
        )
    }
}
