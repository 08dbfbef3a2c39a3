/*
 * Update alert data, with texts, target version and lowest OS level.
 */
package gr.valdato.sdk.data

/**
 * An update alert for versions older than version; excludeOsVersionsBelow is the lowest SDK level
 * it applies to, handleInApp asks for the Play in-app update flow.
 */
data class ApiUpdateInfoModel(
    val title: String? = null,
    val message: String? = null,
    val version: String? = null,
    val excludeOsVersionsBelow: String? = null
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it. It starts false.
     */
    var handleInApp: Boolean? = false
}
