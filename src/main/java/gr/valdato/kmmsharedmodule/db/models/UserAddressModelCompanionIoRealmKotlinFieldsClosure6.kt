/*
 * Mutable property reference to UserAddressModel.locality; both accessors cast the receiver first,
 * and set stores the value only if it is a non-null String.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(UserAddressModel::class.java, "locality", "getLocality()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).locality
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).locality = value as String
    }
}
