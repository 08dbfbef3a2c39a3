/*
 * Holds a card number and its repository as a deferred suspend block that writes a verification
 * record to the local cards store when invoked.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.models.CreditCardVerificationModel

/**
 * Stores a non-empty PAN locally for later card verification.
 */
internal class PaymentRepositoryStorePanForVerificationClosure2(
    private val pan: String,
    private val repository: PaymentRepository
) : suspend () -> Unit {

    override suspend fun invoke() {
        // An empty PAN writes nothing.
        if (pan.isEmpty())
            return

        repository.localService.cardsLocalService().save(
            CreditCardVerificationModel().apply {
                // The qualified this is needed because inside apply a bare pan would refer to the
                // model's own property.
                this.pan = this@PaymentRepositoryStorePanForVerificationClosure2.pan
            }
        )
    }
}
