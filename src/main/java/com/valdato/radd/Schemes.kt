/*
 * Turns the stored theme type into one of the two token sets, lightMode or darkMode, on every
 * read. A change of type, of device night mode or of those token vars therefore shows on the next
 * access. invertedScheme and baseScheme build on that result.
 */
package com.valdato.radd

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.graphics.Color
import com.valdato.radd.tokens.RADDTheme
import com.valdato.radd.tokens.darkMode
import com.valdato.radd.tokens.lightMode

/**
 * The scheme of the stored theme type. SYSTEM and no stored type follow the device's night mode,
 * which the app's own night-mode override does not change.
 */
val neutralScheme: RADDTheme
    get() = when (RADDSystem.currentThemeType) {
        RADDThemeType.LIGHT -> lightMode
        RADDThemeType.DARK -> darkMode
        // Example: SYSTEM with the device in night mode gives darkMode, while LIGHT gives
        // lightMode whatever the device is set to.
        RADDThemeType.SYSTEM, null -> if (isSystemInNightMode()) darkMode else lightMode
    }

/** The other scheme: dark while the neutral one is light, and light while it is dark. */
val invertedScheme: RADDTheme
    get() = if (neutralScheme === darkMode) lightMode else darkMode

/** Brand colors that stay the same whatever the theme type, for gradients drawn over either mode. */
data class RADDBaseScheme(val complementaryAccent0: Color, val complementaryAccent1: Color)

/** Taken from the light mode's accent shades, the dominant and the recessive one. */
val baseScheme: RADDBaseScheme
    get() = RADDBaseScheme(
        complementaryAccent0 = lightMode.shadesAccentShadesAccentDominant.color,
        complementaryAccent1 = lightMode.shadesAccentShadesAccentRecessive.color
    )

/**
 * Masks uiMode down to its night bits, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED count
 * as light.
 */
private fun isSystemInNightMode(): Boolean =
    (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
