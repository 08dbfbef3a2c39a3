/*
 * No-op card store that ignores saves and deletes and finds no card.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.CreditCardVerificationModel

class CardsLocalServiceMockImpl : CardsLocalService {

    override suspend fun deleteByPan(pan: String) {
    }

    override suspend fun save(card: CreditCardVerificationModel) {
    }

    override suspend fun getByPan(pan: String): CreditCardVerificationModel? {
        // Returns null for every pan, so callers always take their not-found path.
        return null
    }
}
