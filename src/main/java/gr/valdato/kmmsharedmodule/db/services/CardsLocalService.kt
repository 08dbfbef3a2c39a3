/*
 * Contract for saving a CreditCardVerificationModel and for finding or deleting one by its pan.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.CreditCardVerificationModel

interface CardsLocalService {
    suspend fun save(card: CreditCardVerificationModel)
    suspend fun getByPan(pan: String): CreditCardVerificationModel?
    suspend fun deleteByPan(pan: String)
}
