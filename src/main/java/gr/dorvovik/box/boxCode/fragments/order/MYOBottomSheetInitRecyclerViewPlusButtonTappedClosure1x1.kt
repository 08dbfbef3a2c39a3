package gr.dorvovik.box.boxCode.fragments.order

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getParentCategory
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import io.realm.kotlin.ext.copyFromRealm
import kotlinx.coroutines.CoroutineScope

/**
 * Στέλνει στο [ECommerceLogger] το add to cart event για το προϊόν του [MYOBottomSheet] όταν ο χρήστης πατήσει το κουμπί +.
 *
 * @property sheet το [MYOBottomSheet] στο οποίο ανήκει το προϊόν
 * @property price η τιμή του προιόντος που αναφέρεται το κουμπί +/-
 * @property newQuantity ο αριθμός κομματιών που επίλεξε ο χρήστης
 *
 */
class MYOBottomSheetInitRecyclerViewPlusButtonTappedClosure1x1(
    private val sheet: MYOBottomSheet,
    private val price: Int,
    private val newQuantity: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope)
    {
        var prodModel = sheet.product
        try {
            // copyFromRealm detaches a managed object so the logger can read it outside the live
            // Realm.
            prodModel = prodModel.copyFromRealm()
        } catch (ex:Exception){
            // unmanaged αντικείμενο: χρησιμοποιείται ως έχει
        }

        // From here on the product is treated as ProductModel; a different type fails this cast
        // with an exception.
        prodModel = (prodModel as ProductModel)

        // The fourth argument is always 0 and the three null slots stay empty. A missing brand or
        // parent category is sent as an empty string.
        val analyticsProduct = ECommerceLogger.AnalyticsProductModel(
                prodModel,
                price,
                newQuantity,
                0,
                sheet.shopOrderHelper.shop.name,
                null,
                null,
                null,
                prodModel.brand ?: "",
                prodModel.cuisine?.getParentCategory()?.name ?: "",
                sheet.shopOrderHelper.shop.chain
        )
        // The event is sent with the flag true, the same call the minus button makes.
        ECommerceLogger.sendAddToCartEvent(analyticsProduct, true)

    }
}
