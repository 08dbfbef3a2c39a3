/*
 * Plain callback that defers the wallet call: model.executeTask runs addCouponToWallet with the
 * captured couponCode and passes the optional onComplete through unchanged.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelAddCouponToWalletClosure4(private val model: KmmCheckoutViewModel,
                                                             private val couponCode: String,
                                                             private val onComplete: (suspend () -> Unit)?) : () -> Unit {
    override fun invoke() {
        model.executeTask {
            model.addCouponToWallet(couponCode, onComplete)
        }
    }
}
