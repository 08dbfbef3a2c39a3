/*
 * Handles a tap on the section's info icon. The section's attributed info text is turned into a
 * spannable and, if that yields a value, is passed to the listener to show in a bottom sheet under
 * the section title. The analytics event is launched on the given scope even when no text or
 * listener is present.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.utils.SpanUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class MainHorizontalShopViewHolderUpdateClosure2x1(
    private val section: SimpleSection,
    private val scope: CoroutineScope,
    private val listener: MyBoxHeaderAdapterListener?,
    private val holder: MainHorizontalShopViewHolder
) : () -> Unit {
    override fun invoke() {
        val infoText = SpanUtils.getSpannableStringFromAttributedText(section.info)
        infoText?.let {
            listener?.showInfoBottomSheet(it, section.title)
        }
        scope.launch {
            holder.sendFirebaseEventForInfoButton(section)
        }
    }
}
