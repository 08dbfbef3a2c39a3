/*
 * Singleton mutable property reference to UserAddressModel.id; both accessors cast the receiver,
 * and set accepts any Number, so 7L or 7.9 stores 7.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(UserAddressModel::class.java, "id", "getId()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).id = (value as Number).toInt()
    }
}
