/*
 * A completion step that takes the progress bar off its root view and then hands the stored result
 * to the optional callback.
 */
package gr.dorvovik.box.boxCode.helpers

import android.view.ViewGroup
import gr.dorvovik.box.boxCode.customViews.GenericProgressBar

internal class ViewExtensionsRunOnBgWithLoaderClosure2x1(
    private val rootView: ViewGroup?,
    private val progressBar: GenericProgressBar,
    private val onComplete: ((Any?) -> Unit)?,
    private val res: Any?
) : () -> Unit {
    override fun invoke() {
        // With a null root the bar stays attached, but the callback still runs.
        rootView?.removeView(progressBar)
        onComplete?.invoke(res)
    }
}
