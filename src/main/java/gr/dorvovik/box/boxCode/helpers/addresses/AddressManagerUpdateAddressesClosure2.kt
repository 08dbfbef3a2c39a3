/*
 * Key selector that uses an address's toDisplayString() result as its Comparable sort key.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

internal object AddressManagerUpdateAddressesClosure2: (UserAddressModel) -> Comparable<*>? {
    override fun invoke(address: UserAddressModel): Comparable<*>? {
        return address.toDisplayString()
    }

}
