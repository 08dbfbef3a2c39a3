/*
 * Exposes a MutableSharedFlow as a read-only Flow and lets callers subscribe with a plain
 * callback. The returned Closeable cancels the subscription's scope.
 */
package gr.valdato.kmmsharedmodule.base

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CommonSharedFlow<T>(
    origin: MutableSharedFlow<T>
) : Flow<T> by origin {

    fun watchScope(
        coroutineContext: CoroutineContext = Dispatchers.Main.immediate,
        block: (T) -> Unit
    ): Closeable {
        val scope = CoroutineScope(SupervisorJob() + coroutineContext)
        this.onEach {
            // Exceptions from block are printed and swallowed, so collection continues after a
            // failing callback.
            try {
                block(it)
            } catch (e: Exception) {
                print(e)
            }
        }.launchIn(scope)
        return Closeable { scope.cancel() }
    }
}
