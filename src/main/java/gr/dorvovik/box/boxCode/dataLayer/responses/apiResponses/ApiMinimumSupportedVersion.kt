package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

/**
 * Represents the android minimum supported version.
 */
class ApiMinimumSupportedVersion {

    /**
     * Kept as a raw string; no parsing or comparison happens here.
     */
    var android: String? = null
}
