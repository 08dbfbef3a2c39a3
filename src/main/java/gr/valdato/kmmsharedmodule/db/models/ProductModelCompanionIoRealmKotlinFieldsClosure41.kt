package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for drinkId, read through getDrinkId. The getter descriptor must track any rename or
 * type change.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure41 : MutablePropertyReference1Impl(ProductModel::class.java, "drinkId", "getDrinkId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`drinkId`
    }

    /**
     * drinkId is nullable, so null is stored as is; a non-String value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`drinkId` = value as String?
    }
}
