/*
 * Event carrying an optional filter and business vertical; both default to null when omitted.
 */
package gr.dorvovik.box.boxCode.events

import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum

data class AddressMockUpdateEvent(
    val selectedFilter: FiltersModel? = null,
    val vertical: KmmBusinessTypeEnum? = null
)
