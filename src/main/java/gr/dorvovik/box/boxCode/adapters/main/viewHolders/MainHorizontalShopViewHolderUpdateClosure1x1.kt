/*
 * Handles a tap on a section's info button. It shows the section info in a bottom sheet when there
 * is any, then logs the click through the holder.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.utils.SpanUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainHorizontalShopViewHolderUpdateClosure1x1(
    private val section: SimpleSection,
    private val scope: CoroutineScope,
    private val listener: MyBoxHeaderAdapterListener?,
    private val holder: MainHorizontalShopViewHolder
) :
    Function0<Unit> {

    override operator fun invoke() {
        val sectionInfo = SpanUtils.getSpannableStringFromAttributedText(section.info)
        sectionInfo?.let {
            listener?.showInfoBottomSheet(it, section.title)
        }
        // The click is logged even when the info text was null or the listener is missing.
        scope.launch {
            holder.sendFirebaseEventForInfoButton(section)
        }
    }
}
