/*
 * BiometricsHelper.getDeviceBiometricStatus maps BiometricManager results into these values.
 */
package gr.valdato.deviceauth.enums

/**
 * Whether the device can run a strong biometric prompt now.
 */
enum class DeviceBiometricStatus {
    AVAILABLE,
    NO_ENROLLED_BIOMETRIC,
    NO_HARDWARE,
    HARDWARE_UNAVAILABLE,
    UNKNOWN
}
