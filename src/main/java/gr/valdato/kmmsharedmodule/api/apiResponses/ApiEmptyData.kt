package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * The payload or extra info of a response that carries none.
 */
@Serializable
class ApiEmptyData : ApiResponse
