/*
 * Describes what the order status map should show at each order stage. Pending, completed and
 * declined carry only an optional shop image.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmAddressTypeEnum

sealed class KmmOrderStatusMapFlow {
    data class ShowPending(
        val shopImage: KmmImage?,
    ): KmmOrderStatusMapFlow()
    /**
     * Only this stage places both ends on the map, so it also needs the user's address type.
     */
    data class ShowInProgress(
        val userLocationType: KmmAddressTypeEnum,
        val userLocation: KmmOrderStatusMapState.Location,

        val shopImage: KmmImage?,
        val shopLocation: KmmOrderStatusMapState.Location,
    ): KmmOrderStatusMapFlow()
    data class ShowCompleted(
        val shopImage: KmmImage?,
    ): KmmOrderStatusMapFlow()
    data class ShowDeclined(
        val shopImage: KmmImage?,
    ): KmmOrderStatusMapFlow()
}
