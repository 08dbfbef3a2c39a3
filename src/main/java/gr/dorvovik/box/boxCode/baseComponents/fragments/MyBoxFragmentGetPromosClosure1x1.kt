package gr.dorvovik.box.boxCode.baseComponents.fragments

/**
 * Refreshes the promos list and displays a promo if needed.
 */
class MyBoxFragmentGetPromosClosure1x1(
    private val fragment: MyBoxFragment
) : () -> Unit {
    override fun invoke() {
        // Promos are updated first so the display check works on the new list.
        fragment.updatePromos()
        fragment.displayPromoIfNeeded()
    }
}
