/*
 * Wraps a single-address callback as a Function1, so each address is forwarded unchanged to the
 * stored onResult.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

internal class AddressManagerGetUserLocationAddressFromUserLocationClosure1x1(private val onResult: (UserAddressModel) -> Unit): Function1<UserAddressModel, Unit> {
    override fun invoke(address: UserAddressModel) {
        onResult.invoke(address)
    }
}
