/*
 * Stateless singleton function object whose invoke body is deliberately left empty.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

internal object GetLocationFragmentDisplayAlertForIncompleteAddressClosure3 : () -> Unit {
    override fun invoke() {}
}
