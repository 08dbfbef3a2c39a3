package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for isOffer. The getter is isOffer()Z, not getIsOffer, following the is-prefix naming
 * rule.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure43 : MutablePropertyReference1Impl(ProductModel::class.java, "isOffer", "isOffer()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`isOffer`
    }

    /**
     * Non-null Boolean cast: assigning null throws instead of defaulting to false.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`isOffer` = value as Boolean
    }
}
