/*
 * NONE means neither biometric nor PIN login is set up.
 */
package gr.valdato.deviceauth.enums

/**
 * The fast-login method registered on this device.
 */
enum class RegisteredAuthorizationType {
    BIOMETRIC,
    PIN,
    NONE
}
