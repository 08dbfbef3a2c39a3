/*
 * Runs after the GDPR check: it first hides the progress bar. When the pair's first value is true
 * and the configuration holds a GDPR consent, it shows GdprConsentBottomSheet built from that
 * consent and the pair's second value. In that case the callback runs on dismissal through
 * GdprDismissCallback. The callback runs at once when no sheet is needed, or when the fragment is
 * not added or the dialog already is.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.fragments.gdpr.GdprConsentBottomSheet
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.showSafeDialog

internal class CartReviewFragmentShowGDPRBottomSheetClosure1x1(
        private val fragment: CartReviewFragment,
        private val shouldShowGDPRBottomSheet: Pair<Boolean, String>,
        private val callback: (() -> Unit)?
                                          ) : () -> Unit {
    override fun invoke() {
        fragment.showProgressBar(false)
        if(!shouldShowGDPRBottomSheet.first) {
            callback?.invoke()
            return
        }

        // A null configuration or consent returns here without ever calling callback.
        val gdprConsent =
            Singleton.sharedInstance.configuration?.gdprConsent ?: return

        val dialog = GdprConsentBottomSheet.newInstance(
            gdprConsent,
            shouldShowGDPRBottomSheet.second

                                                       )

        if(fragment.isAdded && !dialog.isAdded) {
            dialog.setDismissDialogInterface(
                GdprDismissCallback(
                    callback
                                   )
                                            )
            dialog.showSafeDialog(
                fragment.childFragmentManager,
                "GdprConsentFragment"
                           )
        } else {
            callback?.invoke()
        }
    }
}
