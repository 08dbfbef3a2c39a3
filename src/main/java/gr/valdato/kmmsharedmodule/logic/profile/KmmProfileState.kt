/*
 * Holds the profile screen state: a uuid from BaseState, a private login flag, the user's full
 * name and the menu items.
 */
package gr.valdato.kmmsharedmodule.logic.profile

import gr.valdato.kmmsharedmodule.base.BaseState

data class KmmProfileState(
    override var uuid: String = "",

    // Header data
    private val isUserLoggedIn: Boolean = false,
    val userFullName: String = "",

    // Menu items state
    val menuItemsList: List<KmmMenuItem> = mutableListOf(),
) : BaseState()
