/*
 * Declares the personal data screen's user actions, adding menu item clicks to the shared base
 * intents.
 */
package gr.valdato.kmmsharedmodule.logic.personalData

import gr.valdato.kmmsharedmodule.base.KmmBaseIntents
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem

interface KmmPersonalDataIntents : KmmBaseIntents {
    fun onMenuItemClick(menuItem: KmmMenuItem)
}
