/*
 * Callback that reports TAKEAWAY as the chosen order type to onEnd. If onEnd is null, it does
 * nothing.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.utils.enums.KmmOrderTypeEnum

internal class KmmCheckoutViewModelShowAlertForMinPriceIfNeededClosure2(
    private val onEnd: ((KmmOrderTypeEnum?) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onEnd?.invoke(KmmOrderTypeEnum.TAKEAWAY)
    }
}
