/*
 * A no-op callback singleton; calling it has no effect.
 */
package gr.dorvovik.box.boxCode.fragments.contests

internal object ContestDetailsFragmentShowLoginPromptClosure2 : () -> Unit {
    override fun invoke() {}
}
