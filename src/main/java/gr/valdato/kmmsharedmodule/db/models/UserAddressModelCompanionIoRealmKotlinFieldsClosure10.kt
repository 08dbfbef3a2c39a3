/*
 * Mutable property reference to UserAddressModel.floorLevel; set casts the value with as String,
 * so null or any non-String throws rather than being stored.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(UserAddressModel::class.java, "floorLevel", "getFloorLevel()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).floorLevel
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).floorLevel = value as String
    }
}
