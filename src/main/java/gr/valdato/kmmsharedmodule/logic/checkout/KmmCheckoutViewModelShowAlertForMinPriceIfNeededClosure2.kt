/*
 * Callback that reports TAKEAWAY to the optional onEnd listener; it does nothing when onEnd is
 * null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

class KmmCheckoutViewModelShowAlertForMinPriceIfNeededClosure2(
    private val onEnd: ((KmmOrderTypeEnum) -> Unit)?
) : () -> Unit {
    override operator fun invoke() {
        onEnd?.invoke(KmmOrderTypeEnum.TAKEAWAY)
    }
}
