/*
 * When invoked as a no-argument callback, the class turns the section's attributed info into
 * styled text and asks the listener to show it in a bottom sheet titled with the section title.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.utils.SpanUtils

internal class MainPopularBrandsViewHolderUpdateClosure1x1(
    private val section: SimpleSection,
    private val listener: MyBoxHeaderAdapterListener?,
) : () -> Unit {

    override fun invoke() {
        showInfo()
    }

    private fun showInfo() {
        val message = SpanUtils.getSpannableStringFromAttributedText(section.info)
        // If the conversion returns null, no sheet is requested. A null listener also makes the
        // call do nothing.
        if (message != null) {
            listener?.showInfoBottomSheet(message, section.title)
        }
    }
}
