/*
 * Suspend lambda that ignores its scope and always calls onResult with null, passing no result
 * value.
 */
package gr.dorvovik.box.boxCode.helpers

import kotlinx.coroutines.CoroutineScope

internal class CoroutinesExtensionsRunOnDefaultWithResInMainExceptionHandlerClosure1x1<T>(
    private val onResult: (T?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onResult(null)
    }
}
