/*
 * Keeps the app's night mode, the RADD design-system theme and the saved locale in step. The setup
 * methods set AppCompat's default night mode and then reapply the last saved language. The query
 * helpers read the night bits of a Configuration, and showLightStatusBar combines the RADD theme
 * choice with those bits.
 */
package gr.dorvovik.box.boxCode.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView

import com.valdato.radd.RADDSystem
import com.valdato.radd.RADDThemeType
import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.utils.LanguageUtils

import timber.log.Timber

@Suppress("DEPRECATION")
object DarkModeUtils {
    const val DARK_MODE_TAG = "DARK_MODE_TAG"

    /**
     * Turns the current configuration into a fixed AppCompat mode, YES or NO, rather than
     * FOLLOW_SYSTEM.
     */
    private fun getCurrentUIMode(context: Context) =
        if (isAppInDarkMode(context = context)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO

    fun addShadowToCardViewBasedOnTheme(cardView: CardView) {
        cardView.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        // The elevation is 2 passed through toPx before being converted to a float.
        cardView.cardElevation = 2.toPx().toFloat()
    }


    fun forceLocale() {
        Timber.tag("LanguageUtils").i("")
        val savedLanguageCode = KmmLanguageManager.lastSavedLanguageCode
        Timber.tag("LanguageUtils").i("savedLanguageCode")

        // Applies the language code last saved by KmmLanguageManager through LanguageUtils.
        LanguageUtils().setDeviceLanguage(savedLanguageCode)
    }

    fun getStyleForAlertDialog(context: Context): Int {
        return if (isAppInDarkMode(context = context))
            R.style.Theme_Material3_Dark_Dialog_Alert
        else
            R.style.Theme_Material3_Light_Dialog_Alert
    }

    fun getUIModeNightState(config: Configuration): Int {
        // Only the night bits of uiMode are compared, and UI_MODE_NIGHT_UNDEFINED maps to
        // MODE_NIGHT_NO.
        return when (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
            Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    fun isAppInDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    fun setDefaultSystemThemeWithRADSafe(context: Context) {
        // Here the app follows the system setting as it changes, unlike setupInAppThemeFromRAD,
        // which sets a fixed mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        RADDSystem.setTheme(context, RADDThemeType.SYSTEM)
        forceLocale()
    }


    fun setupInAppThemeFromRAD(
        context: Context,
        radThemeType: RADDThemeType?
    ) {

        val uiPrefValue =
            when (radThemeType) {
                // Null and SYSTEM read the current configuration once. A device in dark mode
                // yields MODE_NIGHT_YES, and later system changes do not alter the mode set here.
                null -> getCurrentUIMode(context = context)
                RADDThemeType.SYSTEM -> getCurrentUIMode(context = context)
                RADDThemeType.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                RADDThemeType.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }

        AppCompatDelegate.setDefaultNightMode(uiPrefValue)
        forceLocale()
    }

    fun showLightStatusBar(context: Context): Boolean {

        val currentRadThemeType = RADDSystem.getCurrentThemeType()

        val isCurrentlyInLightMode =
            when (currentRadThemeType) {
                null -> true
                RADDThemeType.SYSTEM, RADDThemeType.LIGHT -> true
                RADDThemeType.DARK -> false
                else -> false
            }
        // Only an explicit LIGHT or DARK theme decides directly. Null and SYSTEM fall back to the
        // configuration, so a device in dark mode returns false.
        return if (currentRadThemeType != null && currentRadThemeType != RADDThemeType.SYSTEM) isCurrentlyInLightMode else !isAppInDarkMode(
            context
        )
    }


    fun systemSupportsDarkMode(): Boolean {
        // Q is API level 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
