/*
 * Sets up the fragment's cart list. It installs a vertical, non-reversed SafeLinearLayoutManager,
 * builds a CartReviewAdapter from the fragment's sections and the order helper's price and shop,
 * and attaches it with change animations turned off.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.CartReviewAdapter
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager

internal class CartReviewFragmentInitRecyclerViewClosure1x1(
    private val reviewFragment: CartReviewFragment
) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is not attached, so this must run while it is
        // attached.
        reviewFragment.binding?.recyclerView?.layoutManager = SafeLinearLayoutManager(reviewFragment.requireContext(), RecyclerView.VERTICAL, false)
        // The fragment serves as the adapter's listener, and the adapter is stored on the fragment
        // before it is attached.
        reviewFragment.adapter = CartReviewAdapter(reviewFragment.context, reviewFragment.sections, listener = reviewFragment, data = reviewFragment.shopOrderHelper.price,
            shop = reviewFragment.shopOrderHelper.shop,
            isProductCommentsAllowed = reviewFragment.shopOrderHelper.shop.isProductCommentsAllowed)

        // The next line turns off change animations only when the animator is a
        // DefaultItemAnimator, and the safe cast skips any other animator.
        reviewFragment.binding?.recyclerView?.adapter = reviewFragment.adapter
        ((reviewFragment.binding?.recyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false)
    }
}
