/*
 * Models one selectable product choice, read from and written to JSON with kotlinx.serialization.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys _id, available and checked map to id, isAvailable and isSelected; other properties
 * keep their own names.
 */
@Serializable
data class ApiProductChoice(
    @SerialName("_id")
    val id: String,
    val title: String,
    @SerialName("available")
    val isAvailable: Boolean,
    @SerialName("checked")
    val isSelected: Boolean,
    val changeInPrice: Double?,
    val disableSelections: ArrayList<String>?,
    val integrator: ApiChoiceIntegrator?,
    val envFee: Double?
)
