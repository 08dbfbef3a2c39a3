/*
 * Wraps an optional no-argument function; invoking it does nothing when the function is null.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

internal class PointsRewardsFragmentPrepareDataClosure1x5(private val function: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        function?.invoke()
    }
}
