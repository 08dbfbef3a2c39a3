/*
 * Clears every stored credit card verification inside a write transaction that the caller holds
 * open.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.CreditCardVerificationModel
import io.realm.kotlin.MutableRealm

object CreditCardVerificationDatabase {

    fun deleteAll(realm: MutableRealm) {
        realm.delete(CreditCardVerificationModel::class)
    }
}
