/*
 * Receives reverse-geocoding results and stores them in the AtomicReference supplied by the
 * caller. It also caches them in AddressManager.geoLocations under the given key, then passes them
 * to the manager's checkAddresses with the caller's completion block.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import android.location.Address
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import java.util.concurrent.atomic.AtomicReference

internal class AddressManagerReverseGeocodeClosure(
        private val apiAddresses: AtomicReference<List<Address>?>,
        private val hasMapKey: String,
        private val manager: AddressManager,
        private val completionBlock: AddressCallback
): Function1<List<Address>, Unit> {
    override fun invoke(list: List<Address>) {
        apiAddresses.set(list)
        // Cache the geocoding result under its key
        AddressManager.geoLocations[hasMapKey] = apiAddresses.get()!!
        manager.checkAddresses(addresses = apiAddresses.get(), completionBlock = completionBlock)
    }
}

/**
 * Completion type for address operations; the address argument may be null.
 */
internal typealias AddressCallback = (UserAddressModel?) -> Unit
