package gr.dorvovik.box.boxCode.profile

import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem

/**
 * Action for when a menu item is clicked in compose.
 */
internal class MenuItemClickAction(
    private val fragment: ProfileFragment,
    private val menuItem: KmmMenuItem
): () -> Unit {

    override fun invoke() {
        fragment.viewModel.onMenuItemClick(menuItem)
    }
}
