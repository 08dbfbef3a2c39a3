/*
 * Callback holding an address details fragment; invoking it calls the fragment's onBackPressed.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

internal class AddressDetailsFragmentDoOnSaveAddressClosure2x1(private val fragment: AddressDetailsFragment): () -> Unit {
    override fun invoke() {
        fragment.onBackPressed()
    }
}
