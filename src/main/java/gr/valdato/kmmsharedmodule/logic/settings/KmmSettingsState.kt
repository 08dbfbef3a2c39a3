/*
 * Holds the settings screen's state: a title, the menu items and a login flag.
 */
package gr.valdato.kmmsharedmodule.logic.settings

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem

/**
 * Every field has a default, so KmmSettingsState() is valid; the default title is looked up
 * through getStringRes each time one is built.
 */
class KmmSettingsState(
    override var uuid: String = "",
    private val isUserLoggedIn: Boolean = false,
    val fragmentTitle: String = MR.strings.profile_settings_title.getStringRes(),
    val menuItemsList: List<KmmMenuItem> = arrayListOf()
) : BaseState()
