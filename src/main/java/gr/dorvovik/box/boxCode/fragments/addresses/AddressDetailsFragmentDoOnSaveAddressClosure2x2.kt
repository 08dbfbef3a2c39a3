/*
 * Callback holding an address details fragment; invoking it runs the fragment's doOnSaveAddress.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

internal class AddressDetailsFragmentDoOnSaveAddressClosure2x2(private val fragment: AddressDetailsFragment): () -> Unit {
    override fun invoke() {
        fragment.doOnSaveAddress()
    }
}
