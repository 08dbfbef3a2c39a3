package gr.dorvovik.id.sdk.ui.common.validation.phone

/**
 * Delay in milliseconds, here 250, used for keyboard timing.
 */
private const val KEYBOARD_DELAY: Long = 250
