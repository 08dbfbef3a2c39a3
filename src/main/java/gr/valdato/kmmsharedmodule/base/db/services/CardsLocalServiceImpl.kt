/*
 * Stores, finds and removes CreditCardVerificationModel records in Realm by matching on the pan
 * field. Lookups return detached copies, so deleteByPan has to query the card again inside a write
 * transaction before it can delete it.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.CreditCardVerificationModel
import gr.valdato.kmmsharedmodule.base.utils.RealmQueryOperation
import gr.valdato.kmmsharedmodule.base.utils.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.base.utils.findFirst
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm

class CardsLocalServiceImpl(
    private val realm: Realm
) : CardsLocalService {

    override suspend fun getByPan(pan: String?): CreditCardVerificationModel? {
        val model = realm.findFirst<CreditCardVerificationModel> {
            query("pan", RealmQueryOperation.EQUALS, pan)
        }

        // Returns null when nothing matches, otherwise an unmanaged copy that the caller may keep
        // after the Realm closes.
        return model?.copyFromRealm()
    }

    override suspend fun deleteByPan(pan: String) {
        val model = getByPan(pan)

        // No write transaction is opened when no card matches the pan.
        if (model != null) {
            realm.write {
                // model is a detached copy, so the live card is looked up again by pan and deleted.
                query(CreditCardVerificationModel::class, "pan == $0", pan).first().find()?.let { delete(it) }
            }
        }
    }

    override suspend fun save(card: CreditCardVerificationModel) {
        realm.write {
            copyToRealmOrUpdate(card)
        }
    }
}
