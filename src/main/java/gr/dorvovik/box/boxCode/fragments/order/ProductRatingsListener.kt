/*
 * Callback that receives how many ratings matched a product after filtering.
 */
package gr.dorvovik.box.boxCode.fragments.order

interface ProductRatingsListener {
    fun onProductRatingsLoaded(size: Int)
}
