/*
 * Gives untyped callers read and write access to the numberOfRecentOrders count of a BrandModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.numberOfRecentOrders for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "numberOfRecentOrders",
    "getNumberOfRecentOrders()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).numberOfRecentOrders
    }

    /**
     * Any Number is accepted and narrowed with toInt. A Double 4.9 is stored as 4, and a Long
     * 2147483648 becomes -2147483648.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel).numberOfRecentOrders = (`value` as Number).toInt()
    }
}
