package gr.dorvovik.box.boxCode.baseComponents.services.responses

/**
 * Pairs a payload, non-null unless T is nullable, with optional extra info.
 */
data class RemoteResponse<T, G>(
    val payload: T,
    val extraInfo: G?
)
