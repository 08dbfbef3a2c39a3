/*
 * A callback that calls calculateCustomPrice on the fragment it holds each time it is invoked.
 */
package gr.dorvovik.box.boxCode.fragments.order

internal class MakeYourOwnProductFragmentCalculateCustomPriceOnFailureClosure1x1(private val fragment: MakeYourOwnProductFragment) : Function0<Unit> {
    override fun invoke() = fragment.calculateCustomPrice()
}
