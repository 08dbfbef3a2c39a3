/*
 * Draws one menu row from the item at the given index, casting it to KmmMenuItem, and routes its
 * click to the fragment's view model through MenuItemClickAction. A logout item gets extra space
 * above its row.
 */
package gr.dorvovik.box.boxCode.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valdato.radd.extensions.VerticalSpace
import gr.dorvovik.box.boxCode.components.ProfileListItem
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem

/**
 * Content for each profile menu item.
 */
class ProfileMenuItemContent(
    private val items: List<*>,
    private val fragment: ProfileFragment
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws if the list holds anything other than KmmMenuItem, so callers must pass
        // only menu items.
        val profileItem = items[index] as KmmMenuItem
        // The 32 spacing is added only when the item's type equals a newly built Logout value.
        if (profileItem.menuType == KmmMenuItem.Type.Logout()) {
            VerticalSpace(32)
        }
        ProfileListItem(
            valueText = profileItem.label,
            iconResId = profileItem.getIconResId(),
            notificationText = profileItem.notificationText,
            showArrow = profileItem.showArrow,
            showDivider = profileItem.showSeparator,
            click = MenuItemClickAction(fragment, profileItem),
        )
    }
}
