/*
 * Empty action: invoking it does nothing, for callers needing a callback.
 */
package gr.dorvovik.box.boxCode.fragments.cart

internal object CartReviewFragmentShowAlertForNotValidAddressClosure2 : (() -> Unit) {
    override fun invoke() {}
}
