/*
 * Runs every call's onResultWithoutError hook, then runs onComplete unless the failed-call count
 * equals the call count. For example, three calls with three entries in
 * serviceInitializer.lisOfFailedCalls skip onComplete.
 */
package gr.dorvovik.box.boxCode.utils

internal class ServiceInitializerStartWithoutErrorClosure1x4(
    private val listOfAsyncCalls: ArrayList<ServiceInitializer.AsyncCall>,
    private val serviceInitializer: ServiceInitializer,
    private val onComplete: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        listOfAsyncCalls.forEach { it.onResultWithoutError?.invoke() }
        if (listOfAsyncCalls.size == serviceInitializer.lisOfFailedCalls.size) return
        onComplete?.invoke()
    }
}
