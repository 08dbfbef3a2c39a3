/*
 * Holds the profile screen's state; the defaults describe a logged-out user with no name and no
 * menu items.
 */
package gr.valdato.kmmsharedmodule.base.logic.profile

import gr.valdato.kmmsharedmodule.base.BaseState

data class KmmProfileState(
    override var uuid: String = "",
    val isUserLoggedIn: Boolean = false,
    val userFullName: String = "",
    val menuItemsList: List<KmmMenuItem> = ArrayList()
) : BaseState()
