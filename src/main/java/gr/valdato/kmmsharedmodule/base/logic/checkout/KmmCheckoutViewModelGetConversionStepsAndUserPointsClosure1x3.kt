package gr.valdato.kmmsharedmodule.base.logic.checkout

/**
 * onComplete runs only after updateSections finishes, inside the same task.
 */
internal class KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure1x3(
    private val model: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?
) : () -> Unit
{
    override fun invoke() {
        // Refresh all sections, then run the completion callback if any
        model.executeTask {
            model.updateSections()
            onComplete?.invoke()
        }
    }
}
