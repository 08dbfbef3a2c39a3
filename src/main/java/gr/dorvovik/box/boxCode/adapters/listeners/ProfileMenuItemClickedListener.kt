/*
 * Callback a profile menu row uses to report which ProfileMenu entry was tapped.
 */
package gr.dorvovik.box.boxCode.adapters.listeners

import gr.dorvovik.box.boxCode.models.ProfileMenu

interface ProfileMenuItemClickedListener {
    fun profileMenuItemClicked(menuItem: ProfileMenu)
}
