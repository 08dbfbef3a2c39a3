/*
 * Holds one fragment and, when invoked, starts its availability check again with no arguments.
 */
package gr.dorvovik.box.boxCode.fragments.shops

/** Runs the availability check again. */
internal class ShopViewFragmentCheckAvailabilityClosure1x3(private val fragment: ShopViewFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkAvailability()
    }
}
