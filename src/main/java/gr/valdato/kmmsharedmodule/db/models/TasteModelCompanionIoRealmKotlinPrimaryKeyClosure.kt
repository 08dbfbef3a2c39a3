/*
 * A singleton mutable property reference that reads and writes the String _id of a TasteModel.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TasteModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    TasteModel::class.java,
    "_id",
    "get_id()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TasteModel)._id
    /**
     * A null or non-String value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TasteModel)._id = value as String
    }
}
