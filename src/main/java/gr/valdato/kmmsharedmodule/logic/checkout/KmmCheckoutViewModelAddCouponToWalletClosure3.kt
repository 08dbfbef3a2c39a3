/*
 * Plain callback that has model.executeTask run the optional onComplete, which is skipped when
 * null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelAddCouponToWalletClosure3(private val model: KmmCheckoutViewModel, private val onComplete: (suspend () -> Unit)?) : () -> Unit {
    override fun invoke() {
        model.executeTask { onComplete?.invoke() }
    }
}
