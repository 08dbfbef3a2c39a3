package gr.valdato.kmmsharedmodule.base.prefs

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.SettingsListener

/**
 * Registers on construction; actualListener stays null when getObservablePrefs() returns null, so
 * no callback ever fires.
 */
data class PrefsListener<T>(val prefKey: BasePrefs.PreferenceKey<T>, val action: (PrefsListener<T>, PrefsListener<T>) -> Unit): BasePrefs() {
    var actualListener: SettingsListener? = null

    init {
        actualListener = (getObservablePrefs())?.addStringOrNullListener(prefKey.name) {
                // Both arguments are this same listener instance.
                action(this, this)
            }
    }
}
