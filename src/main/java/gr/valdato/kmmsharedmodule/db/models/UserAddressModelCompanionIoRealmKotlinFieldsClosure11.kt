/*
 * Reads and writes UserAddressModel.bellName through a property reference object; a receiver of
 * another type, or a null or non-String value, throws a cast exception.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure11 : MutablePropertyReference1Impl(UserAddressModel::class.java, "bellName", "getBellName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).bellName
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).bellName = value as String
    }
}
