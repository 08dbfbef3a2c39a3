/*
 * Shows a card dialog whose title, description and button text come from the
 * KmmEdenredDialogUIModel and whose colors come from neutralScheme. initView applies the colors
 * first and then the texts. The button only dismisses the dialog, and the dismissal then hands
 * control back to the caller through the optional presentPaymentOptions callback.
 */
package gr.dorvovik.box.boxCode.checkout.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseDialog
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener
import gr.dorvovik.box.databinding.PaymentMethodUnavailableDialogBinding
import gr.valdato.kmmsharedmodule.logic.checkout.edenredDialog.dialog.KmmEdenredDialogUIModel

class EdenredUnavailabilityDialog(
    private val presentPaymentOptions: (() -> Unit)?,
    private val input: KmmEdenredDialogUIModel
) : BaseDialog<PaymentMethodUnavailableDialogBinding>() {

    /**
     * Colors are read from neutralScheme each time this runs, and nothing is changed while the
     * binding is null.
     */
    private fun setupColorsWithRAD() {
        this.binding?.apply {
            rootLayout.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
            EdenredUnavailableReturnButton.setTextColor(neutralScheme.basicAccent.intColor)

            EdenredUnavailableTextViewDescription.setTextColor(neutralScheme.basicTextRecessive.intColor)
            EdenredUnavailableTitleText.setTextColor(neutralScheme.basicText.intColor)
            EdenredUnavailableSeparator.setSeparatorColor(neutralScheme.basicStrokeSubtle.intColor)
        }
    }

    override fun initView() {
        setupColorsWithRAD()
        this.binding?.apply {
            EdenredUnavailableTitleText.text = input.title
            EdenredUnavailableTextViewDescription.text = input.description
            EdenredUnavailableReturnButton.text = input.ctaTitle
            // dismiss() leads to the onDismiss override below, so the return button also triggers
            // presentPaymentOptions.
            EdenredUnavailableReturnButton.setOnSingleClickListener { this@EdenredUnavailabilityDialog.dismiss() }
        }
    }

    /**
     * The caller's callback runs before the base dismissal handling, and it is skipped when the
     * caller passed null.
     */
    override fun onDismiss(dialog: DialogInterface) {
        presentPaymentOptions?.invoke()
        super.onDismiss(dialog)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PaymentMethodUnavailableDialogBinding =
        PaymentMethodUnavailableDialogBinding.inflate(inflater, container, false)
}
