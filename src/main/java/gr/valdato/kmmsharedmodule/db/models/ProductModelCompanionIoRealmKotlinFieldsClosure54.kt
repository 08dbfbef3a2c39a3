package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The Boolean getter here is getDisplayable()Z, not isDisplayable, because the property name has
 * no "is" prefix.
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure54 : MutablePropertyReference1Impl(ProductModel::class.java, "displayable", "getDisplayable()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`displayable`
    }

    /**
     * Assigning null throws, because displayable is a non-null Boolean.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`displayable` = value as Boolean
    }
}
