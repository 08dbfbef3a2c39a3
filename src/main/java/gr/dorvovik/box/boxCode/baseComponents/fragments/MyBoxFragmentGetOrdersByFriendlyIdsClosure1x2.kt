/*
 * Each call re-invokes the fragment's fetch directly; the closure keeps no state beyond the
 * fragment.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

/**
 * Re-runs the orders-by-friendly-ids fetch.
 */
class MyBoxFragmentGetOrdersByFriendlyIdsClosure1x2(
    private val fragment: MyBoxFragment
) : () -> Unit {
    override fun invoke() = fragment.getOrdersByFriendlyIds()
}
