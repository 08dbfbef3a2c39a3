/*
 * Declares lookup, deletion and saving of card verification records identified by their pan.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.CreditCardVerificationModel

interface CardsLocalService {

    suspend fun getByPan(pan: String?): CreditCardVerificationModel?

    suspend fun deleteByPan(pan: String)

    suspend fun save(card: CreditCardVerificationModel)
}
