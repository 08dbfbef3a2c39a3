package com.valdato.radd

import android.content.res.Configuration
import android.content.res.Resources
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
        RADDThemeType.SYSTEM, null -> if (isSystemInNightMode()) darkMode else lightMode
    }

/** The other scheme: dark while the neutral one is light, and light while it is dark. */
val invertedScheme: RADDTheme
    get() = if (neutralScheme === darkMode) lightMode else darkMode

private fun isSystemInNightMode(): Boolean =
    (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
