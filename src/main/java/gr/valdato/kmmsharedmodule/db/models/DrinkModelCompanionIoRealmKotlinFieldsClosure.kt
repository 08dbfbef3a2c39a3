/*
 * Wraps DrinkModel's _id as a mutable property reference: get reads it and set writes it, casting
 * the receiver to DrinkModel first.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DrinkModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    DrinkModel::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as DrinkModel)._id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel)._id = value as kotlin.String
    }
}
