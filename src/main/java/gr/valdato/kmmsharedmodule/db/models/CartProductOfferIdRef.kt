package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for CartProductModel.offerId; both get and set treat the value as a non-null
 * String.
 */
internal object CartProductOfferIdRef : MutablePropertyReference1Impl(
    CartProductModel::class.java,
    "offerId",
    "getOfferId()Ljava/lang/String;",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartProductModel).offerId

    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartProductModel).offerId = value as String
    }
}
