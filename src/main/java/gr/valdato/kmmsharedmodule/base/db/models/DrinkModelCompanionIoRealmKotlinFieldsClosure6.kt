/*
 * Reads and writes DrinkModel.drinkType through an untyped property reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to DrinkModel.drinkType for the Realm schema fields.
internal object DrinkModelCompanionIoRealmKotlinFieldsClosure6 :
    MutablePropertyReference1Impl(DrinkModel::class.java, "drinkType", "getDrinkType()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).drinkType

    /**
     * A receiver that is not a DrinkModel or a value that is not a String throws
     * ClassCastException, and a null value also fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).drinkType = value as String
    }
}
