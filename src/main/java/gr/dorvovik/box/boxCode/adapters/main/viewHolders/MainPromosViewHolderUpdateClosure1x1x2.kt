/*
 * Suspend block that checks the shared pager once per run and, on a page other than the first,
 * flips a shared flag and logs a scroll event.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Logs the first time the user moves the promo pager away from the first page.
class MainPromosViewHolderUpdateClosure1x1x2(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val hasScrolled: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The check is launched in the stored scope, so invoke returns before the check runs.
        coroutineScope.launch {
            if (!hasScrolled.value) {
                if (pagerState.currentPage != 0) {
                    // Setting the flag before logging means later runs skip the event.
                    hasScrolled.value = true
                    FirebaseUtilities.logEvent(
                        "generic_scroll_banner",
                        Pair("source", "Promo Banner"),
                    )
                }
            }
        }
    }
}
