/*
 * Builds a state reducer that returns a copy of the current checkout state with new cart button
 * fields, totals and sections. A null state stays null.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout

internal class KmmCheckoutViewModelUpdateSectionsAndCartButtonClosure2x2(
    private val viewModel: KmmCheckoutViewModel,
    private val showCartButton: Boolean,
    private val cartTitle: String?,
    private val extraBenefit: String?,
    private val newSections: KmmCheckoutState.Sections,
) : (KmmCheckoutState?) -> KmmCheckoutState? {
    /**
     * The two totals are read from the view model when the reducer runs, not when it is built, so
     * they show the values at that moment.
     */
    override fun invoke(state: KmmCheckoutState?): KmmCheckoutState? =
        state?.copy(
            showCartButton = showCartButton,
            cartTitle = cartTitle,
            extraBenefit = extraBenefit,
            totalCartQuantity = viewModel.totalCartQuantity,
            totalOrderPriceWithDiscounts = viewModel.totalOrderPriceWithDiscounts,
            sections = newSections
        )
}
