/*
 * Reads and writes DrinkModel.synergyTitleValue through an untyped property reference.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to DrinkModel.synergyTitleValue for the Realm schema fields.
internal object DrinkModelCompanionIoRealmKotlinFieldsClosure5 :
    MutablePropertyReference1Impl(
        DrinkModel::class.java,
        "synergyTitleValue",
        "getSynergyTitleValue()Ljava/lang/String;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as DrinkModel).synergyTitleValue

    /**
     * The cast is to a non-null String, so assigning null fails, and a receiver that is not a
     * DrinkModel or a value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel).synergyTitleValue = value as String
    }
}
