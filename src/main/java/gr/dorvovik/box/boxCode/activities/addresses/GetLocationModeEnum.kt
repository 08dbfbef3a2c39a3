/*
 * A plain enum of five constants with no fields or methods; each names one reason a location is
 * requested, and screens read it back by name.
 */
package gr.dorvovik.box.boxCode.activities.addresses

/**
 * Why a location is asked for: a new or edited saved address, the guest's location, a pick from
 * the address list, or the temporary location set during onboarding. Sent between screens as the
 * intent extra "GetLocationModeEnum".
 */
enum class GetLocationModeEnum {
    AddAddress,
    EditAddress,
    EditGuestLocation,
    SelectFromList,
    SetTemporaryLocationDuringOnboarding
}
