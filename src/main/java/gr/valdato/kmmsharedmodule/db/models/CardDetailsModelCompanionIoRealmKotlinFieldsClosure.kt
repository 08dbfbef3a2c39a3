package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CardDetailsModel.brand]. */
internal object CardDetailsModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    CardDetailsModel::class.java,
    "brand",
    "getBrand()Ljava/lang/String;",
    0
) {
    /**
     * Returns brand as stored; a receiver of another type throws on the cast.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as CardDetailsModel).brand
    }

    /**
     * Null or anything not a String fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CardDetailsModel).brand = value as String
    }
}
