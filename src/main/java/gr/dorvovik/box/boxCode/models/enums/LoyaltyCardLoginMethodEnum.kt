/*
 * Three login methods, each carrying a string equal to its own name.
 */
package gr.dorvovik.box.boxCode.models.enums

enum class LoyaltyCardLoginMethodEnum(val method: String) {
    OTP("OTP"),
    PIN("PIN"),
    EMAIL("EMAIL")
}
