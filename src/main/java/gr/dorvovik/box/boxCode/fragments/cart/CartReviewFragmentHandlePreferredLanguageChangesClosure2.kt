/*
 * Ignores the language string it receives and only runs the optional callback, so it does nothing
 * when that callback is null.
 */
package gr.dorvovik.box.boxCode.fragments.cart

internal class CartReviewFragmentHandlePreferredLanguageChangesClosure2(
    private val doOnNoLanguageChange: (() -> Unit)?
) : (String) -> Unit {
    override fun invoke(language: String) {
        doOnNoLanguageChange?.invoke()
    }
}
