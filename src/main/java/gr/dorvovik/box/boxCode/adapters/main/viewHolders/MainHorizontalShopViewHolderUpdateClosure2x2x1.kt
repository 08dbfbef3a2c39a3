/*
 * Suspend body run by a LaunchedEffect each time the scroll flag changes. It logs a scroll-banner
 * event tagged with the section slug at most once for a given hasScrolled state.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class MainHorizontalShopViewHolderUpdateClosure2x2x1(
    private val scope: CoroutineScope,
    private val userHasScrolled: State<Boolean>,
    private val hasScrolled: MutableState<Boolean>,
    private val section: SimpleSection
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The scroll banner event is logged only for the first scroll
        if (userHasScrolled.value && !hasScrolled.value) {
            // The flag is set before the launch, so a later true value, for example after
            // scrolling back to offset 0 and out again, finds hasScrolled already true and logs
            // nothing.
            hasScrolled.value = true
            // Logging runs on the supplied scope, not the effect's coroutineScope parameter, so
            // the next key change, which cancels the effect, does not cancel the log.
            scope.launch {
                FirebaseUtilities.logEvent(
                    "generic_scroll_banner",
                    Pair("source", section.slug)
                )
            }
        }
    }
}
