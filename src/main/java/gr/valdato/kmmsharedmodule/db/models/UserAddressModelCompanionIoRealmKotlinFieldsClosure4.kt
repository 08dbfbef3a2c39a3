/*
 * Property reference to UserAddressModel.streetNumber, which is typed as a String, so set rejects
 * a numeric value such as 12 and accepts only the text "12".
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(UserAddressModel::class.java, "streetNumber", "getStreetNumber()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).streetNumber
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).streetNumber = value as String
    }
}
