/*
 * Callback reporting a located and selected address together with a non-null mode.
 */
package gr.dorvovik.box.boxCode.activities.addresses

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

interface GetLocationFragmentDelegate {
    fun didGetLocationAndSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum)
}
