/*
 * Debounces taps on one cuisine cell. The first tap disables the clicked view, schedules its
 * re-enabling on the main thread after timeout ms, and passes the cuisine to the chooser.
 */
package gr.dorvovik.box.boxCode.customViews

import android.os.Handler
import android.os.Looper
import android.view.View
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel

/**
 * Click listener of a cuisine in the chooser's grid: taps within timeout ms of the last one are
 * dropped, the others select (or deselect) the cuisine.
 */
internal class BoxCuisineChooserViewPrepareTheGridLambdaInlinedSetScaleEffectClickableClosure3x1(
    private val clickedView: View,
    private val timeout: Long,
    private val chooser: BoxCuisineChooserView,
    private val cuisine: MajorCuisineModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A view still disabled by an earlier tap drops this one.
        if (!clickedView.isEnabled) return
        val wasEnabled = clickedView.isEnabled
        clickedView.isEnabled = false
        // Restores the saved state, which the early return guarantees was enabled; with a timeout
        // of 500 the view takes taps again 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed({ clickedView.isEnabled = wasEnabled }, timeout)
        chooser.onCuisineClicked(cuisine)
    }
}
