/*
 * Deserializable API response envelope with an optional payload, optional extra info and an
 * optional error that can be converted into the shared KmmBaseResponse error model.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
open class KmmApiBaseResponse<P, E>(
	val payload: P? = null,
	val extraInfo: E? = null
) {
	/**
	 * Declared outside the constructor, so only deserialization can fill it; instances built in
	 * code keep null.
	 */
	val error: ApiErrorModel? = null

	@Serializable
	data class ApiErrorModel(
		val status: Int? = null,
		val code: String? = null,
		val technicalDescription: String? = null,
		val userMessage: String? = null,
		val userTitle: String? = null
	) {
		/**
		 * Copies all five fields one-to-one, nulls included.
		 */
		fun transform() =
			KmmBaseResponse.ErrorModel(
				status = status,
				code = code,
				technicalDescription = technicalDescription,
				userMessage = userMessage,
				userTitle = userTitle
			)
	}
}
