package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MainQuickFilterViewHolderUpdateClosure1x2x1(
    private val coroutineScope: CoroutineScope,
    private val hasScrolledEnoughForABannerView: State<Boolean>,
    private val boundaryExceeded: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    // The event is launched in the captured scope, not in the effect's own scope
    override suspend fun invoke(effectScope: CoroutineScope) {
        // The check on boundaryExceeded makes this run at most once for as long as that state
        // object lives.
        if (hasScrolledEnoughForABannerView.value && !boundaryExceeded.value) {
            // Set before the launch so a second pass through the effect cannot log again while the
            // first event is pending.
            boundaryExceeded.value = true
            // Log the banner scroll only once
            coroutineScope.launch {
                FirebaseUtilities.logEvent(name = "generic_scroll_banner", parameter = Pair("source", "VP Overview"))
            }
        }
    }
}
