/*
 * Handles the result of a delete-address request. A null list means there is no remote result, so
 * the address is removed from the local database and the local list is reloaded before the manager
 * is told. A non-null list goes straight to the manager. Both paths pass the same deleted address
 * and completion block to didReceiveUpdatedAddressesListAfterDeletingAddress.
 */
package gr.dorvovik.box.boxCode.helpers.addresses

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.dataLayer.databases.AddressesDatabase
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import java.lang.ref.WeakReference

internal class AddressManagerDeleteAddressOnSuccessClosure1x1x1(
        private val address: UserAddressModel,
        private val manager: AddressManager,
        private val activityRef: WeakReference<BaseActivity>?,
        private val completionBlock: AddressCallback
): Function1<ArrayList<UserAddressModel>?, Unit> {
    override fun invoke(addresses: ArrayList<UserAddressModel>?) {
        if (addresses == null) {
            // Without a remote result, drop the address locally and reload the local list
            AddressesDatabase.delete(address)
            // The manager is notified inside onResult, so it hears of the deletion only after the
            // local reload has finished.
            manager.getAddresses(
                    repositoryType = Repository.RepositoryType.Local,
                    activityRef = activityRef,
                    onResult = {
                        manager.didReceiveUpdatedAddressesListAfterDeletingAddress(
                                deletedAddress = address,
                                completionBlock = completionBlock
                        )
                    }
            )
        }
        else {
            // Only whether the list is null matters here; its contents are not read.
            manager.didReceiveUpdatedAddressesListAfterDeletingAddress(
                    deletedAddress = address,
                    completionBlock = completionBlock
            )
        }
    }
}
