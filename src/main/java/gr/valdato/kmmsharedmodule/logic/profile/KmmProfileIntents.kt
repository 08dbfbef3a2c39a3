/*
 * Declares the profile screen's user actions that an implementing class must handle, on top of the
 * base intents.
 */
package gr.valdato.kmmsharedmodule.logic.profile

import gr.valdato.kmmsharedmodule.base.KmmBaseIntents

interface KmmProfileIntents : KmmBaseIntents {
    fun onLoginClick()
    fun onLogoutClick()
    fun onProfileImageClick()
    fun onMenuItemClick(menuItem: KmmMenuItem)
}
