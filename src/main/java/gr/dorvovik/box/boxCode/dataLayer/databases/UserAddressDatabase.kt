/*
 * Deletes every stored user address using a MutableRealm that the caller supplies from an open
 * write.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

import io.realm.kotlin.MutableRealm

object UserAddressDatabase {

    fun deleteAllInfo(realm: MutableRealm) {
        realm.delete(UserAddressModel::class)
    }

}
