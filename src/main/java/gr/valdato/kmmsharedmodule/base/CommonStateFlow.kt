/*
 * Like CommonSharedFlow, but for state, and it defaults to Dispatchers.Main. Each subscriber first
 * receives the current value.
 */
package gr.valdato.kmmsharedmodule.base

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CommonStateFlow<T>(
    origin: MutableStateFlow<T>
) : Flow<T> by origin {

    fun watchScope(
        coroutineContext: CoroutineContext = Dispatchers.Main,
        block: (T) -> Unit
    ): Closeable {
        val scope = CoroutineScope(SupervisorJob() + coroutineContext)
        this.onEach {
            // Exceptions from block are printed and swallowed, so later values are still
            // delivered.
            try {
                block(it)
            } catch (e: Exception) {
                print(e)
            }
        }.launchIn(scope)
        return Closeable { scope.cancel() }
    }
}
