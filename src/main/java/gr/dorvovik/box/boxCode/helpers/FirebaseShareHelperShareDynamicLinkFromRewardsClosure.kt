/*
 * A no-op function object: invoking it does nothing and returns Unit.
 */
package gr.dorvovik.box.boxCode.helpers

internal object FirebaseShareHelperShareDynamicLinkFromRewardsClosure : () -> Unit {
    override fun invoke() {}
}
