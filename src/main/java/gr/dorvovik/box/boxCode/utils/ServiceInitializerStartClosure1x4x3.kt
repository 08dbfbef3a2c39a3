/*
 * When invoked, reruns start on the initializer for just the given calls, passing the same
 * callbacks along.
 */
package gr.dorvovik.box.boxCode.utils

internal class ServiceInitializerStartClosure1x4x3(
    val initializer: ServiceInitializer,
    val errorResponses: ArrayList<ServiceInitializer.AsyncCall>,
    val onComplete: (() -> Unit)?,
    val onClose: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // start clears lisOfFailedCalls before rerunning, so it will then hold only the calls that
        // fail again.
        initializer.start(
            errorResponses.map { it.id }, onComplete, onClose
        )
    }
}
