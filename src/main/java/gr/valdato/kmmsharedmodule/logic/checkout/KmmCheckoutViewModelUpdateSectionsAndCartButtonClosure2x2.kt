/*
 * Builds a state-update function that copies a checkout state with new cart-button texts,
 * visibility and sections, taking price and quantity from the model's price calculation items. A
 * null state stays null.
 */
package gr.valdato.kmmsharedmodule.logic.checkout

internal class KmmCheckoutViewModelUpdateSectionsAndCartButtonClosure2x2(
    private val model: KmmCheckoutViewModel,
    private val showCartButton: Boolean,
    private val cartTitle: String,
    private val extraBenefit: String,
    private val cartButtonBottomText: String?,
    private val newSections: KmmCheckoutState.Sections,
) : (KmmCheckoutState?) -> KmmCheckoutState? {
    override fun invoke(state: KmmCheckoutState?): KmmCheckoutState? =
        if (state != null) {
            // Read on each invocation rather than at construction, so the copy gets the totals
            // current at that moment.
            val price = model.priceCalculationItems.totalOrderPriceWithDiscounts
            val itemsCount = model.priceCalculationItems.totalCartQuantity
            state.copy(
                showCartButton = showCartButton,
                cartButtonTitle = cartTitle,
                cartButtonQuantityText = itemsCount,
                cartButtonExtraBenefitText = extraBenefit,
                cartButtonBottomText = cartButtonBottomText,
                totalPrice = price,
                sections = newSections,
            )
        } else {
            null
        }
}
