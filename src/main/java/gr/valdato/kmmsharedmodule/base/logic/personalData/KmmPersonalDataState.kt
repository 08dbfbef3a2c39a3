/*
 * Holds what the personal data screen displays.
 */
package gr.valdato.kmmsharedmodule.base.logic.personalData

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem

/**
 * Every field has a default, so a no-argument instance is logged out with an empty menu, and the
 * title is resolved when it is built.
 */
class KmmPersonalDataState(
    override var uuid: String = "",
    val isUserLoggedIn: Boolean = false,
    val fragmentTitle: String = getStringRes(MR.strings.profile_personal_data_title),
    val menuItemsList: List<KmmMenuItem> = ArrayList()
) : BaseState()
