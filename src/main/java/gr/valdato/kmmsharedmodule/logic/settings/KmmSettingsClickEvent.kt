/*
 * Names the three settings destinations a click can open, each as a single data object.
 */
package gr.valdato.kmmsharedmodule.logic.settings

sealed class KmmSettingsClickEvent {
    data object OpenDarkMode : KmmSettingsClickEvent()
    data object OpenLanguage : KmmSettingsClickEvent()
    data object OpenSecurity : KmmSettingsClickEvent()
}
