/*
 * Renders the settings menu as a full-width, scrollable lazy list built from the menu items in the
 * given state, with one ProfileListItem row per item. Each row's click handler passes that same
 * item to the fragment's view model.
 */
package gr.dorvovik.box.boxCode.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import gr.dorvovik.box.boxCode.components.ProfileListItem
import gr.valdato.kmmsharedmodule.logic.settings.KmmSettingsState

/**
 * Settings list UI of [SettingsFragment]: one list row per menu item of [state],
 * clicks are dispatched to the fragment's view model.
 */
internal class SettingsFragmentUpdateUIClosure internal constructor(
    private val state: KmmSettingsState,
    private val fragment: SettingsFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            userScrollEnabled = true,
        ) {
            // The rows follow the order of this list, and an empty list gives an empty column.
            val items = state.menuItemsList
            items(items) { item ->
                ProfileListItem(
                    valueText = item.label,
                    iconResId = item.getIconResId(),
                    notificationText = item.notificationText,
                    showArrow = item.showArrow,
                    showDivider = item.showSeparator,
                    click = { fragment.viewModel.onMenuItemClick(item) },
                )
            }
        }
    }
}
