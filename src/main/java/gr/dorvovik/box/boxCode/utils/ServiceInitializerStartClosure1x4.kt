/*
 * A callable that, when invoked, reports errorModel through serviceInitializer.baseFragment's
 * handleError with a close action and a retry action; when baseFragment is null, nothing happens.
 */
package gr.dorvovik.box.boxCode.utils

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel

internal class ServiceInitializerStartClosure1x4(
    private val errorResponses: ArrayList<ServiceInitializer.AsyncCall>,
    private val serviceInitializer: ServiceInitializer,
    private val errorModel: ErrorWrapperModel,
    private val onClose: (() -> Unit)?,
    private val onComplete: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // When at least one failed call is mandatory, close runs
        // ServiceInitializerStartClosure1x4x2 built from onClose; otherwise close runs
        // ServiceInitializerStartClosure1x4x4 built from onComplete. Both retry classes receive
        // the same failed calls and callbacks.
        if (errorResponses.any { it.isMandatory })
            serviceInitializer.baseFragment?.handleError(
                errorModel,
                onClose = ServiceInitializerStartClosure1x4x2(onClose),
                onRetry = ServiceInitializerStartClosure1x4x3(serviceInitializer, errorResponses, onComplete, onClose)
            )
        else {
            serviceInitializer.baseFragment?.handleError(errorModel,
                onClose = ServiceInitializerStartClosure1x4x4(onComplete),
                onRetry = ServiceInitializerStartClosure1x4x5(serviceInitializer, errorResponses, onComplete, onClose)
            )
        }
    }
}
