/*
 * Second property reference to UserAddressModel.id that behaves like the fields reference: set
 * converts any Number with toInt, so 42L stores 42.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(UserAddressModel::class.java, "id", "getId()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).id = (value as Number).toInt()
    }
}
