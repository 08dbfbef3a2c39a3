package gr.dorvovik.id.sdk.core.adapter.entity.response

/**
 * Holds an integer key id and a key string, both nullable.
 */
class ApiKeyPairModel {
    var keyId: Int? = null
    var key: String? = null
}
