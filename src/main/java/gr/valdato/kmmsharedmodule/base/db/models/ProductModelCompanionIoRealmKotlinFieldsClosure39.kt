/*
 * Reads and writes the StoreOfferDetailsModel linked to a product, through untyped receiver and
 * value arguments.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [ProductModel.storeOfferDetails]. */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure39 : MutablePropertyReference1Impl(
    ProductModel::class.java, "storeOfferDetails",
    "getStoreOfferDetails()Lgr/valdato/kmmsharedmodule/base/db/models/StoreOfferDetailsModel;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ProductModel).storeOfferDetails
    /**
     * The nullable target type lets a null value through, which clears the link; any object other
     * than a StoreOfferDetailsModel fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).storeOfferDetails = value as StoreOfferDetailsModel?
    }
}
