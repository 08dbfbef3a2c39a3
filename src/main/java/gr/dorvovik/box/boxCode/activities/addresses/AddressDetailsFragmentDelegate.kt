/*
 * Callback interface for reporting an address that was saved and selected, with an optional mode,
 * or one that was deleted.
 */
package gr.dorvovik.box.boxCode.activities.addresses

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

interface AddressDetailsFragmentDelegate {
    fun didSaveAndSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum?)
    fun didDeleteAddress(address: UserAddressModel)
}
