/*
 * A suspend callback that, when run, logs a navigator scroll event only if the user has scrolled.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.runtime.State
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigatorViewHolderUpdateClosure1x1(
    private val scope: CoroutineScope,
    private val userHasScrolled: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        // The state is read when the callback runs, so nothing is logged before a scroll happens.
        if (userHasScrolled.value) {
            // The log is launched on the held scope rather than effectScope, so cancelling the
            // effect does not cancel it.
            scope.launch {
                FirebaseLogger.logEvent("generic_scroll_navigator")
            }
        }
    }
}
