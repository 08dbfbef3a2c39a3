/*
 * Property reference object for UserAddressModel.alias: get returns the field as Any?, and set
 * stores only a non-null String and throws on anything else.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserAddressModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(UserAddressModel::class.java, "alias", "getAlias()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserAddressModel).alias
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserAddressModel).alias = value as String
    }
}
