/*
 * Event holding a private user address, set to a new UserAddressModel on creation.
 */
package gr.dorvovik.box.boxCode.events

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

class AddressUpdateEvent {
    private var userAddress: UserAddressModel? = null

    init {
        userAddress = UserAddressModel()
    }
}
