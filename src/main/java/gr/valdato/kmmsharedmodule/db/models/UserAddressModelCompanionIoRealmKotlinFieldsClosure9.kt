/*
 * Property reference to UserAddressModel.comments; set casts the value to a non-null String, so
 * clearing the field needs a String value, because null throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(UserAddressModel::class.java, "comments", "getComments()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).comments
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).comments = value as String
    }
}
