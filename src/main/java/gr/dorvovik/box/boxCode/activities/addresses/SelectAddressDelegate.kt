/*
 * Callback reporting the address the user selected and its mode.
 */
package gr.dorvovik.box.boxCode.activities.addresses

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

interface SelectAddressDelegate {
    fun didSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum)
}
