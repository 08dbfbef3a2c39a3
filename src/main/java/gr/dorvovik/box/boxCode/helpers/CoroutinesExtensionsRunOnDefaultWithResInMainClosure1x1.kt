/*
 * Suspend lambda that ignores its scope and passes the stored result, which may be null, to
 * onResult.
 */
package gr.dorvovik.box.boxCode.helpers

import kotlinx.coroutines.CoroutineScope

internal class CoroutinesExtensionsRunOnDefaultWithResInMainClosure1x1<T>(
    private val onResult: (T?) -> Unit,
    private val res: T?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onResult(res)
    }
}
