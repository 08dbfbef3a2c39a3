/*
 * Callback contract through which an address list reports the saved address the user tapped.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

interface AddressAdapterListener {
    fun addressClicked(address: UserAddressModel)
}
