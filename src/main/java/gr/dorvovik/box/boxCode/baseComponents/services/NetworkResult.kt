/*
 * Holds one call outcome: Success with its data, or Error with an ErrorWrapperModel.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel

sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T): NetworkResult<T>()
    data class Error<out T: Any>(val error: ErrorWrapperModel): NetworkResult<T>()
}
