package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.communication.domain.KmmCard

/**
 * Defers the lookup for the given card until invoked, passing onComplete through unchanged.
 */
internal class KmmCheckoutViewModelGetConversionStepsAndUserPointsClosure1x4(
    private val model: KmmCheckoutViewModel,
    private val card: KmmCard,
    private val onComplete: (suspend () -> Unit)?
) : () -> Unit {

    override fun invoke() {
        model.getConversionStepsAndUserPoints(card, onComplete)
    }
}
