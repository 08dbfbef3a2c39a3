/*
 * Callable that, when invoked, hands a new KmmCheckoutViewModelInitInitializerClosure1x2x1 task
 * for the same model to executeTask.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelInitInitializerClosure1x2(private val model: KmmCheckoutViewModel) : Function0<Unit> {
    override fun invoke() {
        model.executeTask(KmmCheckoutViewModelInitInitializerClosure1x2x1(model))
    }
}
