/*
 * Adapts an optional no-argument callback to an address-list callback. The list is discarded, and
 * the callback runs only when it is non-null.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

internal class AddressManagerGetRemoteAddressesClosure(private val onResult: (() -> Unit)?): (ArrayList<UserAddressModel>?) -> Unit {
    override fun invoke(addresses: ArrayList<UserAddressModel>?) {
        onResult?.invoke()
    }
}
