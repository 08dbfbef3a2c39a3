package gr.dorvovik.box.boxCode.fragments.cart

internal class CartReviewFragmentValidateAddressOnResponseClosure2x3(
    private val fragment: CartReviewFragment
) : () -> Unit {
    override fun invoke() {
        // Refreshes the cart with no adapter and no animation; the completion callback does
        // nothing.

        fragment.shopOrderHelper.updateCartAndTableView(
            adapter = null,
            cartView = fragment.binding?.cartContainer,
            withAnimation = false,
            onEnd = {}
        )
    }
}
