/*
 * Builds a bottom sheet with the benefit's title, its amount in large text and an OK button that
 * closes it. getInstance is the way in: it stores the benefit and the modal in plain fields, not
 * in fragment arguments. Every dismissal, by the button or otherwise, passes through onDismiss,
 * which reports back to the modal.
 */
package gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.models.Modal
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.mainView.KmmCollectedBenefitUIModel

/**
 * One of the home screen's queued modals: tells the user how much they gained from their orders
 * of the last week (or month). Closing it lets the modal presenter show the next modal.
 */
class ShowLastWeekBenefitBottomSheet : BaseBottomSheetV2<ComposeViewHolderBinding>() {

    private var benefit: KmmCollectedBenefitUIModel? = null
    private var modal: Modal? = null

    companion object {
        /**
         * The modal may be null, and the sheet then closes without notifying any presenter.
         */
        fun getInstance(benefit: KmmCollectedBenefitUIModel, modal: Modal?) =
            ShowLastWeekBenefitBottomSheet().also {
                it.benefit = benefit
                it.modal = modal
            }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeViewHolderBinding {
        return ComposeViewHolderBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Without a benefit, initView returns before setting the title, the button or the amount.
        val benefit = benefit ?: return
        setTitle(benefit.title)
        showHideCTA(true)
        setCTATitle(MR.strings.ok_text.getStringRes())
        updateCTASize(true)
        // The amount is drawn with Compose inside the binding's ComposeView; a null binding skips
        // drawing it.
        binding?.composeView2?.setContent {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Joins the amount and the symbol with no space, so euros "12" and symbol "€" give
                // "12€".
                RADDText(
                    text = "${benefit.euros}${benefit.euroSymbol}",
                    style = RADDTextStyles.displayS,
                    color = neutralScheme.basicAccent,
                    modifier = Modifier.padding(top = 24.dp, bottom = 96.dp)
                )
            }
        }
    }

    override fun onCTAClick() {
        // Goes through dismiss, so onDismiss still reports to the modal.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs the base dismissal before the callback; a null modal or callback only skips the
        // notice.
        super.onDismiss(dialog)
        // The presenter waits for this modal to finish before it shows the next one.
        modal?.dismissCallBack?.invoke()
    }
}
