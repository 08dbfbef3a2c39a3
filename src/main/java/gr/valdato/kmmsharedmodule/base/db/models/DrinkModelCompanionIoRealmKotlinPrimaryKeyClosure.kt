package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to DrinkModel._id used as the Realm primary key.
internal object DrinkModelCompanionIoRealmKotlinPrimaryKeyClosure :
    MutablePropertyReference1Impl(DrinkModel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as DrinkModel)._id

    /**
     * Writes the same _id field as the first fields reference, so both must keep matching names
     * and descriptors.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DrinkModel)._id = value as String
    }
}
