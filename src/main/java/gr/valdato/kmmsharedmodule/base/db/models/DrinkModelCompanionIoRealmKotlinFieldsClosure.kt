/*
 * Reads and writes DrinkModel._id through an untyped property reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to DrinkModel._id for the Realm schema fields.
internal object DrinkModelCompanionIoRealmKotlinFieldsClosure :
    MutablePropertyReference1Impl(DrinkModel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as DrinkModel)._id

    /**
     * A receiver that is not a DrinkModel or a value that is not a String throws
     * ClassCastException, and a null value also fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel)._id = value as String
    }
}
