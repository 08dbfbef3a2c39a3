/*
 * Click handler object for the TikTok social button, built with the fragment and a state snapshot.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState

/**
 * Click on the TikTok button: the view model opens the TikTok contact.
 */
internal class ContactUsFragmentOnUpdateStateClosure1x1x2x1x2x2(
    private val fragment: ContactUsFragment,
    private val state: KmmContactUsState
) : () -> Unit {
    override fun invoke() {
        // The tiktok item of the captured state goes to the view model's common contact handler.
        fragment.viewModel.onContactItemClicked(state.boxContactItems.tiktok)
    }
}
