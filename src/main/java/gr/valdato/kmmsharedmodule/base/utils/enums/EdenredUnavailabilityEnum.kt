/*
 * Two unavailability cases: not available at all, or not enough balance.
 */
package gr.valdato.kmmsharedmodule.base.utils.enums

enum class EdenredUnavailabilityEnum{
    EdenredNotAvailable,
    EdenredNotEnoughBalance
}
