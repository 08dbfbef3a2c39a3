/*
 * Two reasons a payment method is unavailable, both Edenred-related.
 */
package gr.dorvovik.box.boxCode.models.enums

enum class PaymentMethodUnavailabilityEnum {
    EdenredNotAvailable,
    EdenredNotEnoughBalance
}
