/*
 * Callback that shows the fragment's go-to-current-location button when the captured flag is true.
 * Otherwise it sets the button to GONE, so it takes no layout space.
 */
package gr.dorvovik.box.boxCode.fragments.addresses

import android.view.View

internal class GetLocationFragmentShowOrHideGoToCurrentLocationButtonClosure1x1(private val shouldShowCurrentLocationButton: Boolean, private val fragment: GetLocationFragment): () -> Unit {
    override fun invoke() {
        if (shouldShowCurrentLocationButton) {
            // With a null binding this does nothing.
            fragment.binding?.goToCurrentLocationButton?.visibility = View.VISIBLE
        } else {
            fragment.binding?.goToCurrentLocationButton?.visibility = View.GONE
        }
    }
}
