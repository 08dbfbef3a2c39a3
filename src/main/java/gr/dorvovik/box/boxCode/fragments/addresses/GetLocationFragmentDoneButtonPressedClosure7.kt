/*
 * Empty callback singleton: calling invoke has no observable effect whatsoever.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

internal object GetLocationFragmentDoneButtonPressedClosure7 : () -> Unit {
    override fun invoke() {}
}
