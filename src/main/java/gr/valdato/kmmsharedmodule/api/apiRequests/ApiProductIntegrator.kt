/*
 * Holds serializable integrator settings; customPrice and sizeIds take their defaults when absent
 * from the input.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiProductIntegrator(
	var company : String?,
	var typeId : Int,
	var customPrice : Boolean = false,
	var sizeIds : ArrayList<Int>? = null
)
