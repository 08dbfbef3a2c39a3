/*
 * Enumerates four flow step names, each passing an identical string to its constructor.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

enum class AddAssetFlowTypes(stringValue: String) {
    SEARCH_CUSTOMER("SEARCH_CUSTOMER"),
    SMS_SENT("SMS_SENT"),
    AUTHORIZATION("AUTHORIZATION"),
    CHECK_ROOTER("CHECK_ROOTER");
}
