/*
 * Completion for an address-list update that ignores the list, even when it is null, and passes
 * the address fixed at construction to completionBlock.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

internal class AddressManagerStoreLocallyAndUpdateAddressesListClosure(
        private val completionBlock: (UserAddressModel) -> Unit,
        private val address: UserAddressModel
) : Function1<ArrayList<UserAddressModel>?, Unit> {
    override fun invoke(addresses: ArrayList<UserAddressModel>?) {
        completionBlock.invoke(address)
    }
}
