/*
 * Callback that reports DELIVERY to the optional onEnd listener; it does nothing when onEnd is
 * null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

class KmmCheckoutViewModelShowAlertForMinPriceIfNeededClosure4(
    private val onEnd: ((KmmOrderTypeEnum) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onEnd?.invoke(KmmOrderTypeEnum.DELIVERY)
    }
}
