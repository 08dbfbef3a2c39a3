/*
 * Gives get and set access to UserAddressModel.street through a property reference; set requires a
 * non-null String, and a wrong receiver type throws ClassCastException.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(UserAddressModel::class.java, "street", "getStreet()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).street
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).street = value as String
    }
}
