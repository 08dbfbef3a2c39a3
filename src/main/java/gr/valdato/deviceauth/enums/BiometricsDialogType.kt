/*
 * Picks which cipher mode BiometricsHelper.getCryptoObject prepares.
 */
package gr.valdato.deviceauth.enums

/**
 * LOGIN decrypts the stored master key, SIGNUP encrypts and stores one.
 */
enum class BiometricsDialogType {
    LOGIN,
    SIGNUP
}
