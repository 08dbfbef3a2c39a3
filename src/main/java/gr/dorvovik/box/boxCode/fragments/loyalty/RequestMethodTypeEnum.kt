/*
 * Chooses whether verification asks for a mobile number or email.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

enum class RequestMethodTypeEnum {
    MOBILE,
    EMAIL
}
