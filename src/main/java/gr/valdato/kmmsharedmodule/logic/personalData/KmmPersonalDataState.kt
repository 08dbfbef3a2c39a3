/*
 * Screen state with a uuid, a private login flag and a menu list that defaults to empty; the title
 * default is resolved from a string resource at construction.
 */
package gr.valdato.kmmsharedmodule.logic.personalData

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem

class KmmPersonalDataState(
    override var uuid: String = "",
    private val isUserLoggedIn: Boolean = false,
    val fragmentTitle: String = getStringRes(MR.strings.profile_personal_data_title),
    val menuItemsList: List<KmmMenuItem> = arrayListOf()
): BaseState() {
}
