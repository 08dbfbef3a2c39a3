/*
 * Reads and writes the user's addresses in RealmHelper's encrypted realm. Reads return copies
 * detached from the realm, so callers can keep and change them outside a transaction. Writes run
 * in blocking transactions on the calling thread. Every operation logs a failure as a non-fatal
 * issue and then rethrows it, so callers still see the exception.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import io.realm.kotlin.ext.copyFromRealm

/**
 * Holds no state of its own; each call fetches the realm anew from RealmHelper.sharedInstance.
 */
object AddressesDatabase {

    /**
     * Every stored address, the temporary one included, detached from the realm.
     */
    val addresses: ArrayList<UserAddressModel>
        get() {
            val realm = RealmHelper.sharedInstance.encryptedRealm
            try {
                // copyFromRealm turns the live results into plain objects, so the list stays
                // usable after the realm changes; an empty table gives an empty list.
                return ArrayList(RealmQueryBuilder(realm, UserAddressModel::class).findAll().copyFromRealm())
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        }

    /**
     * The address kept for a location the user has not saved (id kTemporaryAddressId), if any.
     */
    val temporaryAddress: UserAddressModel?
        get() {
            val realm = RealmHelper.sharedInstance.encryptedRealm
            try {
                // Null when no address has the temporary id; if several match, the first one found
                // is returned.
                return RealmQueryBuilder(realm, UserAddressModel::class)
                    .query("id", RealmQueryOperation.EQUALS, AddressManager.kTemporaryAddressId)
                    .findFirst()
                    ?.copyFromRealm()
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        }

    /**
     * Replaces the stored addresses with [addresses].
     */
    fun store(addresses: List<UserAddressModel>) {
        val realm = RealmHelper.sharedInstance.encryptedRealm
        try {
            // Delete and insert share one transaction, so a failure leaves the old addresses in
            // place. An empty list removes every address, the temporary one included.
            realm.writeBlocking {
                delete(UserAddressModel::class)
                copyToRealmOrUpdate(addresses)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Adds [address], or replaces the stored one with the same id.
     */
    fun store(address: UserAddressModel) {
        val realm = RealmHelper.sharedInstance.encryptedRealm
        try {
            realm.writeBlocking {
                copyToRealmOrUpdate(address)
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }

    /**
     * Removes the stored address with the id of [address]; nothing happens when there is none.
     */
    fun delete(address: UserAddressModel) {
        val realm = RealmHelper.sharedInstance.encryptedRealm
        try {
            realm.writeBlocking {
                // The lookup uses the transaction's own realm (this), so the object found belongs
                // to the write and can be deleted in it.
                RealmQueryBuilder(this, UserAddressModel::class)
                    .query("id", RealmQueryOperation.EQUALS, address.id)
                    .findFirst()
                    ?.let { delete(it) }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useRealm", e)
            throw e
        }
    }
}
