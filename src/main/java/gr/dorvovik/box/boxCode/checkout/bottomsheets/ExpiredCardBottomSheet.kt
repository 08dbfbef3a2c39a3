/*
 * A bottom sheet telling the user a card has expired, with one CTA that leads to payment methods.
 * Setup takes the CTA text and title from the model passed to getInstance. It renders the
 * description with Compose inside the binding's compose view. Pressing the CTA dismisses the sheet
 * and then runs the callback given to getInstance, if any.
 */
package gr.dorvovik.box.boxCode.checkout.bottomsheets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmExpiredCardBSUIModel

class ExpiredCardBottomSheet : BaseBottomSheetV2<ComposeViewHolderBinding>() {
    /**
     * Starts as an empty default model, which is what the sheet shows when getInstance did not set
     * one.
     */
    private var input: KmmExpiredCardBSUIModel = KmmExpiredCardBSUIModel()
    /**
     * Set only by getInstance; when it is null, the CTA just closes the sheet.
     */
    private var onShowPaymentMethods: (() -> Unit)? = null

    override fun initView() {
        showHideCTA(true)
        setCTATitle(input.ctaTitle)
        setTitle(input.title)
        updateCTASize(true)
        // The description is the only Compose content, placed in a top-start column with
        // horizontal and vertical padding around it.
        binding?.composeView2?.setContent {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RADDText(
                    text = input.description,
                    style = RADDTextStyles.bodyMRegular,
                    color = neutralScheme.basicText,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp, bottom = 96.dp)
                )
            }

        }
    }

    override fun onCTAClick() {
        // The sheet is dismissed before the callback runs, so whatever the callback opens appears
        // without this sheet still on screen.
        dismiss()
        onShowPaymentMethods?.invoke()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ComposeViewHolderBinding {
        return ComposeViewHolderBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The only place input and the callback are set, so both must be passed here for the sheet
         * to show real content and act on its CTA.
         */
        fun getInstance(
            input: KmmExpiredCardBSUIModel,
            onShowPaymentMethods: (() -> Unit)?
        ) =
            ExpiredCardBottomSheet().also {
                it.input = input
                it.onShowPaymentMethods = onShowPaymentMethods
            }
    }
}
