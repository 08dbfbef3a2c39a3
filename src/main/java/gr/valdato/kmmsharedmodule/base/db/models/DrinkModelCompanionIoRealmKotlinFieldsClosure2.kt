/*
 * Reads and writes DrinkModel.name through an untyped property reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to DrinkModel.name for the Realm schema fields.
internal object DrinkModelCompanionIoRealmKotlinFieldsClosure2 :
    MutablePropertyReference1Impl(DrinkModel::class.java, "name", "getName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).name

    /**
     * A receiver that is not a DrinkModel or a value that is not a String throws
     * ClassCastException, and a null value also fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).name = value as String
    }
}
