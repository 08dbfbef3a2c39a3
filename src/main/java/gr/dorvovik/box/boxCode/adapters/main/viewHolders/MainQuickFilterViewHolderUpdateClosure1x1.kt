/*
 * Opens an info bottom sheet for a section: it converts the section's info to a spannable string
 * and passes it with the section title to the listener.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.utils.SpanUtils

internal class MainQuickFilterViewHolderUpdateClosure1x1(
    private val section: SimpleSection,
    private val boxListener: MyBoxHeaderAdapterListener?,
) : Function0<Unit> {
    override fun invoke() {
        val spannableString = SpanUtils.getSpannableStringFromAttributedText(section.info)
        // A null conversion result or a missing listener ends the call with nothing shown.
        spannableString?.let {
            boxListener?.showInfoBottomSheet(
                it,
                section.title
            )
        }
    }

}
