/*
 * The class is a suspend effect body that reads whether the user has scrolled and uses a separate
 * flag, owned by the caller, to record that the analytics event was already sent. The event is
 * tagged with the section slug.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Logs the scroll event only the first time the user scrolls the row.
internal class MainPopularBrandsViewHolderUpdateClosure1x2x1(
    private val scope: CoroutineScope,
    private val userHasScrolled: State<Boolean>,
    private val hasScrolled: MutableState<Boolean>,
    private val section: SimpleSection,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(effectScope: CoroutineScope) {
        if (userHasScrolled.value &&
            !hasScrolled.value
        ) {
            // The flag is set before launching, so a repeat run of the effect while the log is
            // pending sees true and skips.
            hasScrolled.value = true
            // Launching in the held scope rather than effectScope keeps the logging call from
            // being cancelled along with the effect's own scope.
            scope.launch {
                FirebaseUtilities.logEvent("generic_scroll_banner", Pair("source", section.slug))
            }
        }
    }
}
