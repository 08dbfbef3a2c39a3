package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import kotlinx.coroutines.CoroutineScope

// Handles the selection of a user address based on deep link coordinates
internal class BottomNavigationActivityHandleAddressSelectionFromDeepLinkClosure(
    private val latitude: Double,
    private val longitude: Double
) : suspend (CoroutineScope) -> Unit {

    /**
     * The deep-link flag is set before the search and the UI hop, so it is already true when the
     * selection runs, whichever branch is taken.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Retrieve all user addresses from AddressManager
        AddressManager.sharedInstance.allAddresses.run {
            // Set a flag in DeepLinkManager to check for deep links after shop updates
            DeepLinkManager.sharedInstance.checkForDeepLinkAfterShopUpdate = true

            // Find an address that matches the provided latitude and longitude
            val alreadyAddedAddress = find {
                // Exact Double equality, so a coordinate that differs only by rounding finds no
                // match and a new address is built instead; two null coordinates on both sides
                // also match.
                it.latitude == latitude && it.longitude == longitude
            }

            // Execute address selection on the UI thread
            scope.runOnUIThread {
                // Check if the already added address is not null and trigger address selection
                if (alreadyAddedAddress != null) {
                    // Selection runs inside runOnUIThread because the address lookup happens in
                    // the calling coroutine, which may be off the main thread.
                    AddressManager.sharedInstance.selectAddress(alreadyAddedAddress)
                }
                // If the already added address is null, create a new UserAddressModel with the provided latitude and longitude
                else {
                    // The coordinates are the deep link's, which the activity checked for null.
                    val address = UserAddressModel().apply {
                        // Set the alias to "my_addresses"
                        alias = getStringRes(MR.strings.my_addresses)
                        // Set the latitude and longitude to the provided values
                        this.latitude = this@BottomNavigationActivityHandleAddressSelectionFromDeepLinkClosure.latitude
                        this.longitude = this@BottomNavigationActivityHandleAddressSelectionFromDeepLinkClosure.longitude
                    }

                    // Trigger address selection with the newly created address
                    AddressManager.sharedInstance.selectAddress(address)
                }
            }
        }
    }
}
