package gr.dorvovik.box.boxCode.components.utils

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Runs the click action only while enabled, then blocks further clicks for a short time
internal class ModifierUtilsSetOnSingleClickClosure1x2(
    private val clickAction: () -> Unit,
    private val scope: CoroutineScope,
    private val enabledDelegate: MutableState<Boolean>
) : () -> Unit {
    /**
     * Clicks that arrive while the flag is false are dropped silently, so a burst of taps runs the
     * action once.
     */
    override fun invoke() {
        if (enabledDelegate.value) {
            clickAction()
            // The action runs before the flag is cleared, so an exception thrown by it leaves
            // clicking enabled.
            enabledDelegate.value = false
            scope.launch {
                // Clicks are blocked for 600 ms. If the scope is cancelled first, the flag stays
                // false until something else resets it.
                delay(600) //enable delay
                enabledDelegate.value = true
            }
        }
    }
}
