/*
 * Runs as a suspend callback over a coroutine scope. When the row's scroll state reports that the
 * user scrolled and the shared hasScrolled flag is still false, it sets that flag and launches a
 * coroutine that logs the event.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Logs the scroll banner event only once, the first time the user scrolls the row.
internal class MainHorizontalShopViewHolderUpdateClosure1x2x1(
    private val scope: CoroutineScope,
    private val userHasScrolled: State<Boolean>,
    private val hasScrolled: MutableState<Boolean>,
    private val section: SimpleSection
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(scope) {
        if (userHasScrolled.value && !hasScrolled.value) {
            // The flag is set before the launch, so a later call sees it as true and skips, and
            // the event is not queued twice.
            hasScrolled.value = true

            // The log call runs in its own coroutine, so invoke returns without waiting for it.
            scope.launch {
                FirebaseUtilities.logEvent(
                    "generic_scroll_banner",
                    Pair("source", section.slug)
                )
            }
        }
    }
}
