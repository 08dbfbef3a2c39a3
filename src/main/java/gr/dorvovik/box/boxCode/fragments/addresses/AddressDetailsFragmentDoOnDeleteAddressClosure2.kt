/*
 * Stateless no-op callback: one shared instance whose invoke does nothing.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

internal object AddressDetailsFragmentDoOnDeleteAddressClosure2 : () -> Unit {
    override fun invoke() {}
}
