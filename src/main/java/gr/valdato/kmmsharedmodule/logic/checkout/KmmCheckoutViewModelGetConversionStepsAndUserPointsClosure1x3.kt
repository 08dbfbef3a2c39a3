/*
 * Supplies a callback that hands executeTask a block which refreshes the checkout sections, then
 * runs the optional completion.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure1x3(
    private val model: KmmCheckoutViewModel,
    private val onComplete: (suspend () -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        model.executeTask {
            model.updateSections()
            onComplete?.invoke()
        }
    }

}
