/*
 * Mutable property reference to UserLoyaltyModel._id, a String; set casts the value with as
 * String, so null or a non-String throws.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserLoyaltyModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(UserLoyaltyModel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserLoyaltyModel)._id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserLoyaltyModel)._id = value as String
    }
}
