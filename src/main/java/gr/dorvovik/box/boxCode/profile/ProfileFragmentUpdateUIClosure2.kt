/*
 * Builds the whole profile screen as a composable: a full-width shadowed box that receives the
 * same LazyListState as the lazy list inside it. The list content comes from ProfileListContent,
 * built from the given state and fragment.
 */
package gr.dorvovik.box.boxCode.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import gr.dorvovik.box.boxCode.components.RADDBoxWithShadow
import gr.valdato.kmmsharedmodule.logic.profile.KmmProfileState

/**
 * Entire profile screen
 */
internal class ProfileFragmentUpdateUIClosure2(
    private val state: KmmProfileState,
    private val fragment: ProfileFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps this list state across recompositions, so the scroll position is not
        // reset when the profile state changes.
        val listState = rememberLazyListState()
        RADDBoxWithShadow(
            state = listState,
            modifier = Modifier.fillMaxWidth(),
            content = { ProfileListContent(listState, state, fragment)(this) },
        )
    }
}
