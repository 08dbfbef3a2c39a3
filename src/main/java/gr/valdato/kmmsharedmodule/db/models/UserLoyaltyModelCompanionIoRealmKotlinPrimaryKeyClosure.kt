/*
 * Primary-key property reference to UserLoyaltyModel._id that behaves like the fields reference:
 * set accepts only a non-null String value.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserLoyaltyModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(UserLoyaltyModel::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as UserLoyaltyModel)._id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserLoyaltyModel)._id = value as String
    }
}
