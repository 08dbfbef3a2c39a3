/*
 * Composable content for the contact screen's first row of social buttons. Each button reads its
 * label from the state and, on click, passes the same state item to the fragment's view model.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState

/**
 * First row of social links: Facebook and YouTube, sharing the row equally.
 */
internal class ContactUsFragmentOnUpdateStateClosure1x1x2x1x1(
    private val fragment: ContactUsFragment,
    private val state: KmmContactUsState
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Modifier.weight is an extension on RowScope, so it needs this receiver; with 0.5 each,
        // the two buttons take equal halves of the row's width.
        with(rowScope) {
            // Facebook Button
            fragment.ContactUIItem(
                modifier = Modifier.weight(0.5f),
                label = state.boxContactItems.facebook.label,
                drawableRes = R.drawable.ic_facebook,
                onClick = { fragment.viewModel.onContactItemClicked(state.boxContactItems.facebook) }
            )

            // YouTube Button
            fragment.ContactUIItem(
                modifier = Modifier.weight(0.5f),
                label = state.boxContactItems.youtube.label,
                drawableRes = R.drawable.ic_youtube,
                onClick = { fragment.viewModel.onContactItemClicked(state.boxContactItems.youtube) }
            )
        }
    }
}
