/*
 * Key selector that maps an address to its sortingValueByType. The key is returned as a nullable
 * Comparable so it can serve as a sort key.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.sortingValueByType
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

internal object AddressManagerUpdateAddressesClosure: (UserAddressModel)
-> Comparable<*>? {
    override fun invoke(address: UserAddressModel): Comparable<*>? {
        return address.sortingValueByType
    }

}
