/*
 * Callbacks the sampling view model uses to switch screen state and report errors with an optional
 * retry.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel

interface ViewModelInterface {
    fun changeViewState(state: Int)
    fun handleError(errorWrapper: ErrorWrapperModel, onError: (() -> Unit)? = null)
}
