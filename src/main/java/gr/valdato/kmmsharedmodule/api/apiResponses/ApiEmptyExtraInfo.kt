/*
 * Declares a serializable ApiResponse type that has no properties.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * With no properties, it serializes as an empty object.
 */
@Serializable
class ApiEmptyExtraInfo: ApiResponse
