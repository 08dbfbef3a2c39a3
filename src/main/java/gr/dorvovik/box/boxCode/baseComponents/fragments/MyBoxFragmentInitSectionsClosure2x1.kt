package gr.dorvovik.box.boxCode.baseComponents.fragments

import timber.log.Timber

/**
 * Updates the header and list, then signals the end of the sections.
 */
class MyBoxFragmentInitSectionsClosure2x1(
    private val fragment: MyBoxFragment,
    private val showProgressBar: Boolean
) : () -> Unit {
    override fun invoke() {
        // The header and list are updated before the end of sections is signalled.
        fragment.updateHeaderAndRecyclerView(true)
        Timber.tag("MyBoxFragment").e("updateData in ui thread")
        // The showProgressBar value captured at creation is passed through.
        fragment.onSectionsEnd(showProgressBar)
    }
}
