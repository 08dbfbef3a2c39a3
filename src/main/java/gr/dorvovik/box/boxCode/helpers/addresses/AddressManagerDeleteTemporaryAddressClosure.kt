/*
 * Supplies an address-list callback that does nothing, whether the list is null or not.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

internal object AddressManagerDeleteTemporaryAddressClosure: Function1<ArrayList<UserAddressModel>?, Unit> {
    override fun invoke(addresses: ArrayList<UserAddressModel>?) {}
}
