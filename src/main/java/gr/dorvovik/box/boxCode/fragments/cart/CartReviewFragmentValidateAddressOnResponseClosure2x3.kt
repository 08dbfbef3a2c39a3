package gr.dorvovik.box.boxCode.fragments.cart

internal class CartReviewFragmentValidateAddressOnResponseClosure2x3(
    private val fragment: CartReviewFragment
) : () -> Unit {
    override fun invoke() {
        // Refreshes the cart with no context, no animation and product reload on; the completion
        // callback does nothing.
        fragment.shopOrderHelper.updateCartAndTableView(
            context = null,
            binding = fragment.binding?.cartContainer,
            animate = false,
            fromOnCreate = false,
            updateProducts = true,
            onFinish = {}
        )
    }
}
