/*
 * Stateless deep-link callback with an empty body, shared as a single object.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

internal object WhatsNewFragmentHandleDeepLinkClosure1x2 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
