/*
 * Deep-link callback that starts the login actions with the login prompt view, which is null
 * without a binding.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

internal class WhatsNewFragmentHandleDeepLinkClosure1x1(private val fragment: WhatsNewFragment) : () -> Unit {
    override fun invoke() {
        fragment.startLoginActions(fragment.binding?.loginPrompt)
    }
}
