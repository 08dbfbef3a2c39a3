/*
 * Callback that sets the held address's street number to an empty string before asking the
 * location fragment to present or return to address details.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

internal class GetLocationFragmentDoneButtonPressedClosure4(private val address: UserAddressModel, private val fragment: GetLocationFragment): () -> Unit {
    override fun invoke() {
        address.streetNumber = ""
        fragment.presentOrReturnToAddressDetailsActivity()
    }
}
