/*
 * Defines two unavailability cases: not available at all, or the balance is too low.
 */
package gr.valdato.kmmsharedmodule.utils.enums

enum class EdenredUnavailabilityEnum {
    EdenredNotAvailable, EdenredNotEnoughBalance
}
