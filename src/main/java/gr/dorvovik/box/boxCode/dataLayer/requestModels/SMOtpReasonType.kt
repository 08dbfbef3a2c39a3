/*
 * Enum pairing each of its two constants with a lowercase string value.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

enum class SMOtpReasonType(val value: String) {
    LOGIN("login"),
    CREATE("create") ;
}
