/*
 * Singleton reference giving untyped read and write access to boxId on a CardDetailsModel, casting
 * the receiver on each get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CardDetailsModel.boxId]. */
internal object CardDetailsModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    CardDetailsModel::class.java,
    "boxId",
    "getBoxId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CardDetailsModel).boxId
    }

    /**
     * Null is allowed; a value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CardDetailsModel).boxId = value as String?
    }
}
