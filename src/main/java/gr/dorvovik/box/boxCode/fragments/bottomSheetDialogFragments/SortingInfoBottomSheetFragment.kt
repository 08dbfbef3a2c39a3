/*
 * Shows an information bottom sheet with no CTA. Its content is either a plain string or spannable
 * text with its own title. The plain text wins when both are set, and links in non-empty spannable
 * text become clickable.
 */
package gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.utils.BetterLinkMovementMethod
import gr.dorvovik.box.databinding.SortingInfoBottomSheetBinding

class SortingInfoBottomSheetFragment : BaseBottomSheetV2<SortingInfoBottomSheetBinding>() {

    private var text: String = ""
    private var spannableString: SpannableStringBuilder? = null
    private var title: String = ""

    companion object {
        fun getInstance(text: String): SortingInfoBottomSheetFragment {
            return SortingInfoBottomSheetFragment().also { it.text = text }
        }

        fun getInstance(text: SpannableStringBuilder, title: String): SortingInfoBottomSheetFragment {
            return SortingInfoBottomSheetFragment().also { it.spannableString = text
            it.title = title}
        }
    }

    private fun setupView() {
        // With no content at all, the sheet closes itself as soon as its view is set up.
        if (text.isEmpty() && spannableString == null) {
            dismiss()
            return
        }
        binding?.description?.text = if (text.isNotEmpty()) text else spannableString
        // Link handling is attached only for non-empty spannable text.
        if (spannableString != null && spannableString!!.isNotEmpty()) {
            binding?.description?.movementMethod = BetterLinkMovementMethod.getInstance()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SortingInfoBottomSheetBinding {
        return SortingInfoBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        isCancelable = true

        // An empty title, as left by the plain-text factory, falls back to the sort results
        // string.
        val title = title.ifEmpty { getString(R.string.sort_results) }

        setTitle(title)

        showHideCTA(false)
        setCTAEnabled(false)
        setupView()
    }

    override fun onExitClick() {
        dismiss()
    }
}
