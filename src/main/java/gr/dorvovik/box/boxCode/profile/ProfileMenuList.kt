/*
 * Declares one lazy row per entry of the state's menu list, with no keys and a null content type
 * for every row, each row drawn by ProfileMenuItemContent.
 */
package gr.dorvovik.box.boxCode.profile

import androidx.compose.foundation.lazy.LazyListScope
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileState

/**
 * List of all profile menu items.
 */
internal class ProfileMenuList(
    private val state: KmmProfileState,
    private val fragment: ProfileFragment
): (LazyListScope) -> Unit {
    override fun invoke(profileList: LazyListScope) {
        val items = state.menuItemsList
        // With key null, rows are identified by position, so inserting an item moves remembered
        // row state onto different items.
        profileList.items(
            count = items.size,
            key = null,
            contentType = IndexedContentType(NoContentType, items),
            itemContent = { index -> ProfileMenuItemContent(items, fragment)(this, index) }
        )
    }
}
