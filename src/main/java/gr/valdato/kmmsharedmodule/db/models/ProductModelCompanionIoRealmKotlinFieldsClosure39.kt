package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor starts with "is" rather than "get" because the Boolean property already has an
 * is-prefixed name.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure39 : MutablePropertyReference1Impl(ProductModel::class.java, "isEligibleForMyoBoxaki", "isEligibleForMyoBoxaki()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`isEligibleForMyoBoxaki`
    }

    /**
     * A null value throws, because Boolean is non-null here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`isEligibleForMyoBoxaki` = value as Boolean
    }
}
