/*
 * Exposes OrderModel's primary key _id as a mutable property reference that reads and writes it on
 * a given receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OrderModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    OrderModel::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0
) {
    /**
     * A receiver that is not an OrderModel throws on the cast.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as OrderModel)._id
    }

    /**
     * Null or any non-String value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OrderModel)._id = value as String
    }
}
