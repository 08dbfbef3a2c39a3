/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

internal object KmmOrderStatusViewModelClaimRewardClosure1x3 : () -> Unit {
    override fun invoke() {
    }

}
