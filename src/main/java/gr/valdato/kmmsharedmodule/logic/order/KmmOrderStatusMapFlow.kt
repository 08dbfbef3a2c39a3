/*
 * A sealed set of map outcomes. Only the in-progress case carries both the user and shop locations
 * plus the user's address type; the pending, declined and completed cases carry just an optional
 * shop image.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum

sealed class KmmOrderStatusMapFlow {
    data class ShowInProgress(
        val userLocationType: KmmAddressTypeEnum,
        val userLocation: KmmOrderStatusMapState.Location,
        val shopImage: KmmImage?,
        val shopLocation: KmmOrderStatusMapState.Location
    ) : KmmOrderStatusMapFlow()

    data class ShowPending(
        val shopImage: KmmImage?
    ) : KmmOrderStatusMapFlow()

    data class ShowDeclined(
        val shopImage: KmmImage?
    ) : KmmOrderStatusMapFlow()

    data class ShowCompleted(
        val shopImage: KmmImage?
    ) : KmmOrderStatusMapFlow()
}
