/*
 * Holds one product choice decoded from JSON; kotlinx.serialization maps the keys _id, available
 * and checked onto renamed properties.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiProductChoice(
	@SerialName("_id") val id : String,
	val title : String,
	@SerialName("available") val isAvailable : Boolean,
	@SerialName("checked") val isSelected : Boolean,
	val changeInPrice : Double?,
	val disableSelections: ArrayList<String>?,
	val integrator: ApiChoiceIntegrator?,
	val envFee : Double?
)
