/*
 * Saves, looks up and deletes CreditCardVerificationModel records in Realm, and both lookups and
 * deletes are keyed by pan. Reads go through RealmQueryBuilder with an EQUALS match and return
 * unmanaged copies. deleteByPan first calls getByPan as an existence check and then runs its own
 * write.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.CreditCardVerificationModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm

class CardsLocalServiceImpl(
    private val realm: Realm
): CardsLocalService {

    override suspend fun save(card: CreditCardVerificationModel) {
        realm.write {
            copyToRealmOrUpdate(card)
        }
    }

    override suspend fun getByPan(pan: String): CreditCardVerificationModel? {
        val result = RealmQueryBuilder(
                realm,
                CreditCardVerificationModel::class
            ).query(
               paramName = "pan",
               operation = RealmQueryOperation.EQUALS,
               value = pan).findFirst()

        // The result is null when no card has that pan, otherwise it is an unmanaged copy that
        // stays usable outside the Realm.
        return result?.copyFromRealm()
    }

    override suspend fun deleteByPan(pan: String) {
        // If getByPan finds nothing, no write transaction is opened and nothing is deleted.
        getByPan(pan)?.let { payment ->
            realm.write {
                // The object comes from getByPan as a detached copy, so the live card is looked up
                // again by pan inside the write and deleted.
                query(CreditCardVerificationModel::class, "pan == $0", pan).first().find()?.let { delete(it) }
            }
        }
    }
}
