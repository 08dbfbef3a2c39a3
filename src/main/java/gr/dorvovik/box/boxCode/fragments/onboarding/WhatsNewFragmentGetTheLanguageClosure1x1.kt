/*
 * After the language loads, hides the progress bar and rebuilds the screen through initUI.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

internal class WhatsNewFragmentGetTheLanguageClosure1x1(private val fragment: WhatsNewFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressBar(false)
        fragment.initUI()
    }
}
