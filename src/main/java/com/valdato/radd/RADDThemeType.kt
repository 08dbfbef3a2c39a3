/*
 * Names the three theme choices. RADDSystem stores them by name, so renaming an entry makes a
 * stored choice read back as null.
 */
package com.valdato.radd

/** The theme the user picked: follow the device, or always light, or always dark. */
enum class RADDThemeType {
    SYSTEM,
    LIGHT,
    DARK,
}
