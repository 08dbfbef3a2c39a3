/*
 * Maps one product choice from a JSON API response through kotlinx.serialization, renaming the
 * _id, available and checked keys.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take the defaults below: available and checked become false, changeInPrice becomes
 * 0.0, and the other fields become null.
 */
@Serializable
data class ApiProductChoiceResponse(
    @SerialName("_id")
    val id: String? = null,
    val title: String? = null,
    @SerialName("available")
    val isAvailable: Boolean? = false,
    @SerialName("checked")
    val isSelected: Boolean? = false,
    val changeInPrice: Double? = 0.0,
    val disableSelections: ArrayList<String?>? = null,
    val integrator: ApiChoiceIntegratorResponse? = null,
    val envFee: Double? = null,
)
