/*
 * Fills the shadowed box with a full-width vertical lazy list driven by the list state passed in
 * from the screen, so the scroll position is held by the caller. The rows are declared by
 * ProfileMenuList from the current profile state.
 */
package gr.dorvovik.box.boxCode.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileState

/**
 * Main content for the profile list.
 */
internal class ProfileListContent(
    private val listState: LazyListState,
    private val state: KmmProfileState,
    private val fragment: ProfileFragment
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // With reverseLayout false the first menu item sits at the top, and user scrolling stays
        // enabled.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            reverseLayout = false,
            userScrollEnabled = true,
            content = ProfileMenuList(state, fragment),
        )
    }
}
