/*
 * Data class pairing a payload with extra info, where either may be null.
 */
package gr.dorvovik.box.boxCode.baseComponents.services.responses

data class BaseApiRemoteResponse<T, G>(
    val payload: T?,
    val extraInfo: G?
)
