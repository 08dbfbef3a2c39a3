/*
 * Zero-argument callback that runs deleteAddress on the held address details fragment.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

internal class AddressDetailsFragmentDeleteAddressClosure2x2(private val fragment: AddressDetailsFragment): () -> Unit {
    override fun invoke() {
        fragment.deleteAddress()
    }
}
