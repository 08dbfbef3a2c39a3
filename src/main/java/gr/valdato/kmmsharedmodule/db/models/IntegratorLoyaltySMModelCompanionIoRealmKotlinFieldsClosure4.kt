/*
 * Lets generic code read and write an IntegratorLoyaltySMModel's nullable card string through an
 * untyped property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to IntegratorLoyaltySMModel.loyaltyCard for the Realm field map
internal object IntegratorLoyaltySMModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    IntegratorLoyaltySMModel::class.java,
    "loyaltyCard",
    "getLoyaltyCard()Ljava/lang/String;",
    0
) {
    /**
     * The receiver cast fails with ClassCastException for anything but this model.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as IntegratorLoyaltySMModel).loyaltyCard
    }

    /**
     * Null clears the value; a non-String value throws instead of being converted.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as IntegratorLoyaltySMModel).loyaltyCard = value as String?
    }
}
