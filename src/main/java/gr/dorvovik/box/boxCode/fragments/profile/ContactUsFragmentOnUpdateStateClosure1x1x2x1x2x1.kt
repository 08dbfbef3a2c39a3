/*
 * Click handler object for the Instagram social button, holding the fragment and the state it was
 * built with.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState

/**
 * Click on the Instagram button: the view model opens the Instagram contact.
 */
internal class ContactUsFragmentOnUpdateStateClosure1x1x2x1x2x1(
    private val fragment: ContactUsFragment,
    private val state: KmmContactUsState
) : () -> Unit {
    override fun invoke() {
        // The item is read from the state captured at construction, so a newer state reaches
        // clicks only through a new handler.
        fragment.viewModel.onContactItemClicked(state.boxContactItems.instagram)
    }
}
