/*
 * A plain enum of three constants with no fields or methods; each constant names one reason the
 * address screens open.
 */
package gr.dorvovik.box.boxCode.activities.addresses

/**
 * What the address screens are opened for: choosing the address to order to, managing the saved
 * addresses, or adding a new one. Sent between screens as the intent extra "AddressActivityModeEnum".
 */
enum class AddressActivityModeEnum {
    Choose,
    Manage,
    Add
}
