/*
 * A suspend function object runs with a coroutine scope. It builds the sheet's product list from
 * the shop id, the order id and any existing ratings, then displays the sheet through the given
 * fragment manager under a fixed tag.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import androidx.fragment.app.FragmentManager
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.helpers.ShopRatingHelper
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.utils.showSafeDialog
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import kotlinx.coroutines.CoroutineScope

// Loads the products that can be rated, then shows the sheet on the UI thread.
internal class OrderRatingBottomSheetCompanionShowClosure(
    private val orderRatingBottomSheet: OrderRatingBottomSheet,
    private val shopModel: ShopModel?,
    private val orderId: String,
    private val userRatings: List<RatingModel>?,
    private val fragmentManager: FragmentManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This is null when the shop or its id is null, and then the helper is not called.
        val productsRequests =
            shopModel?.id?.let { id -> ShopRatingHelper.getProductsToRate(id, orderId, userRatings) }

        // A null result stays null instead of becoming an empty list. Otherwise it is copied into
        // a new ArrayList.
        orderRatingBottomSheet.ratingProducts = productsRequests?.let { ArrayList(it) }

        // The list is assigned before this switch, so it is already set when the dialog is shown.
        scope.runOnUIThread {
            orderRatingBottomSheet.showSafeDialog(
                fragmentManager,

                "ShopRatingBottomSheet"
            )
        }
    }
}
