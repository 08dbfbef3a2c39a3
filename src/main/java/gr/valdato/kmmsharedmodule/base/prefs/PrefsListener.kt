package gr.valdato.kmmsharedmodule.base.prefs

import com.russhwolf.settings.SettingsListener

/**
 * Registers on construction; actualListener stays null when getObservablePrefs() returns null, so
 * no callback ever fires.
 */
data class PrefsListener<T>(val prefKey: BasePrefs.PreferenceKey<T>, val action: PrefsListener<T>.(PrefsListener<T>) -> Unit): BasePrefs() {
    var actualListener: SettingsListener? = null

    init {
        reactivate()
    }
}

/**
 * Stops the callbacks until reactivate(), so a listener can write its own key without calling itself.
 */
fun PrefsListener<*>.deactivate() {
    actualListener?.deactivate()
    actualListener = null
}

/**
 * Registers the callback again; does nothing while it is registered.
 */
fun <T> PrefsListener<T>.reactivate() {
    if (actualListener != null) return
    actualListener = getObservablePrefs()?.addStringOrNullListener(prefKey.name) {
            // Both arguments are this same listener instance.
            action(this, this)
        }
}
