package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CardDetailsModel.bank]. */
internal object CardDetailsModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    CardDetailsModel::class.java,
    "bank",
    "getBank()Ljava/lang/String;",
    0
) {
    /**
     * Returns bank unchanged; a wrong receiver type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as CardDetailsModel).bank
    }

    /**
     * Null or any value that is not a String fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CardDetailsModel).bank = value as String
    }
}
