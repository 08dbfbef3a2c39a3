/*
 * Shows a title and a block of centred, scrollable text in a bottom sheet that has no CTA and can
 * be cancelled. One getInstance overload stores plain text. The other stores a
 * SpannableStringBuilder and a flag for clickable links. initView sets up the title and hides the
 * CTA, then setupView picks what to render. If neither kind of text was given, the sheet dismisses
 * itself instead of showing an empty dialog. When spannable content is present it is drawn with
 * ComposableSpannableTextView, and otherwise the plain text is drawn with RADDText inside a
 * Compose column.
 */
package gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.components.ComposableSpannableTextView
import gr.dorvovik.box.databinding.ComposeViewHolderBinding

/**
 * Bottom sheet that shows text
 */
class ShowInfoBottomSheet : BaseBottomSheetV2<ComposeViewHolderBinding>() {
    /**
     * This is private and set only by getInstance, so callers must use a factory to show a title.
     */
    private var title: String = ""

    internal var text: String = ""
    internal var spannableString: SpannableStringBuilder? = null
    /**
     * Defaults to true, so sheets made from plain text keep this value even though that path never
     * reads it.
     */
    internal var supportClickableLinks: Boolean = true

    private fun setupView() {
        //Safety check to ensure we don't have an empty dialog
        if (text.isEmpty() && spannableString == null) {
            // A non-null but empty spannable gets past this check and then falls through to the
            // plain-text branch below.
            dismiss()
            return
        }
        // Everything is drawn with Compose inside composeView2, which comes from the inflated
        // ComposeViewHolderBinding.
        binding?.composeView2?.setContent {
            val scrollState = rememberScrollState()
            RADDColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The minimum height of 80 dp keeps short texts from giving a very small sheet.
                // The extra bottom padding leaves space below the text because the CTA is hidden.
                val textAreaModifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 80.dp)
                    .padding(
                        start = 16.dp,
                        top = 20.dp,
                        end = 16.dp,
                        bottom = 40.dp,
                    )
                // The spannable path is taken whenever it has content, with links enabled as
                // requested; otherwise the plain text is shown.
                if (spannableString?.isNotEmpty() == true) {
                    ComposableSpannableTextView(
                        modifier = textAreaModifier,
                        textColor = neutralScheme.basicText.intColor,
                        textAlignment = View.TEXT_ALIGNMENT_CENTER,
                        style = RADDTextStyles.bodyMRegular,
                        attributedText = SpannableStringBuilder(spannableString),
                        shouldSupportClickableLinks = supportClickableLinks
                    )
                } else {
                    RADDText(
                        modifier = textAreaModifier,
                        text = text,
                        style = RADDTextStyles.bodyMRegular,
                        color = neutralScheme.basicText,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    override fun initView() {
        // Lets the user cancel this sheet, while the CTA is hidden and also disabled.
        setCancelable(true)
        setTitle(title)
        showHideCTA(flag = false)
        setCTAEnabled(flag = false)
        // setupView runs last, so when there is no text to show, the dismiss happens after the
        // title and CTA setup.
        setupView()
    }

    override fun onExitClick() {
        dismiss()
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ComposeViewHolderBinding {
        return ComposeViewHolderBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Get new instance of [ShowInfoBottomSheet]
         */
        fun getInstance(title: String, text: String): ShowInfoBottomSheet {
            // Leaves spannableString null, which sends setupView to the plain-text branch.
            return ShowInfoBottomSheet().apply {
                this.title = title
                this.text = text
            }
        }

        /**
         * Get new instance of [ShowInfoBottomSheet]
         */
        fun getInstance(
            title: String,
            text: SpannableStringBuilder,
            supportClickableLinks: Boolean
        ): ShowInfoBottomSheet {
            // Leaves text empty. If the spannable passed in is empty too, nothing is shown.
            return ShowInfoBottomSheet().apply {
                this.title = title
                this.spannableString = text
                this.supportClickableLinks = supportClickableLinks
            }
        }
    }
}
