/*
 * Deferred suspend action that stores a card PAN as a CreditCardVerificationModel through the
 * cards local service of the given PaymentRepository.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.db.models.CreditCardVerificationModel

internal class PaymentRepositoryStorePanForVerificationClosure2(
    private val pan: String,
    private val repository: PaymentRepository
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // An empty PAN is skipped silently: nothing is saved and no error is raised.
        if (pan.isEmpty()) {
            return
        }

        // The repository's localService is read when the action runs, not when it is built.
        val service = repository.localService.cardsLocalService()
        val model = CreditCardVerificationModel().apply {
            this.pan = this@PaymentRepositoryStorePanForVerificationClosure2.pan
        }
        service.save(model)
    }
}
