/*
 * Wraps DrinkModel's _id with the same getter and setter as
 * DrinkModelCompanionIoRealmKotlinFieldsClosure, but as a separate object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DrinkModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    DrinkModel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as DrinkModel)._id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel)._id = value as kotlin.String
    }
}
