package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

// Shop response with its optional synergy; every field may be absent in the payload.
@Serializable
data class ApiShopResponse(
	var id: String? = null,
	var synergy: ApiSynergy? = null,
) : ApiResponse() {

	/**
	 * Nested so the synergy payload keeps its own defaults; a missing synergy object leaves the
	 * parent's synergy null.
	 */
	@Serializable
	data class ApiSynergy(
		var id: String? = null,
		var title: String? = null,
		var image: String? = null,
		var label: String? = null,
		var enabled: Boolean? = null
	)

	/**
	 * Empty companion lets other code attach extension members to ApiShopResponse.
	 */
	companion object
}
