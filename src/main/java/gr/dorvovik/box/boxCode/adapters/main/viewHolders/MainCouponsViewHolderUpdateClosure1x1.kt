/*
 * Handles a tap on a section's info button. It turns section.info into a spannable and shows it
 * with the section title through the listener. It then logs the info click on the injected scope,
 * in every case.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.utils.SpanUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shows the section's info sheet (when there is info text) and logs the info click.
internal class MainCouponsViewHolderUpdateClosure1x1(
    private val section: SimpleSection,
    private val scope: CoroutineScope,
    private val listener: MyBoxHeaderAdapterListener?,
    private val holder: MainCouponsViewHolder
) : () -> Unit {
    override fun invoke() {
        handleInfo()
    }

    private fun handleInfo() {
        val spannable = SpanUtils.getSpannableStringFromAttributedText(
            section.info
        )
        // A null spannable or a null listener skips only the sheet, not the logging below.
        if (spannable != null) {
            listener?.showInfoBottomSheet(
                spannable,
                section.title
            )
        }
        // Fire-and-forget: handleInfo returns at once, and a cancelled scope drops the event.
        scope.launch {
            holder.sendFirebaseEventForInfoButton(section)
        }
    }
}
