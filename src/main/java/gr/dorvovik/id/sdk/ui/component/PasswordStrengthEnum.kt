package gr.dorvovik.id.sdk.ui.component

/**
 * Declared from weakest to strongest, so reordering changes ordinal comparisons.
 */
enum class PasswordStrengthEnum {
    /**
     * It offers very low security level
     */
    Low,

    /**
     * It offers medium security level
     */
    Medium,

    /**
     * It offers high security level
     */
    High,

    /**
     * It offers very high security level
     */
    SuperHigh
}
