package gr.dorvovik.box.boxCode.baseComponents.fragments

/**
 * Refreshes the fragment's sections, filters, and suggestions.
 */
class MyBoxFragmentOnLowProbabilityCouponUpdatedClosure2x1(private val fragment: MyBoxFragment) : () -> Unit {
    override fun invoke() {
        // Every refresh goes through this single fragment call.
        fragment.updateSectionsFiltersSuggestionsEvents()
    }
}
