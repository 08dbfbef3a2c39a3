/*
 * Singleton accessor for UserAddressModel.postalCode; the value is kept as a String, so calling
 * set with a Number throws rather than converting it to text.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(UserAddressModel::class.java, "postalCode", "getPostalCode()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).postalCode
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).postalCode = value as String
    }
}
