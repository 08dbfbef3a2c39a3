package gr.dorvovik.box.boxCode.components.utils

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Syncs the single-click enabled state with the given flag
internal class ModifierUtilsSetOnSingleClickClosure1x1x1(
    private val isEnabled: Boolean,
    private val enabledDelegate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs as a coroutine body, so the state is only written once the launched effect starts, not
     * when the closure is built.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        enabledDelegate.value = isEnabled
    }
}
