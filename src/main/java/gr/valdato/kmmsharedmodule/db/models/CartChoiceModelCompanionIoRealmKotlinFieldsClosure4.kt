/*
 * Singleton reference that reads and writes isAvailable on a CartChoiceModel; its descriptor names
 * the getter isAvailable, not getIsAvailable, because Kotlin keeps the name of an is-prefixed
 * property for its getter.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CartChoiceModel.isAvailable]. */
internal object CartChoiceModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    CartChoiceModel::class.java,
    "isAvailable",
    "isAvailable()Ljava/lang/Boolean;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CartChoiceModel).isAvailable
    }

    /**
     * Null is allowed; a value that is not a Boolean throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CartChoiceModel).isAvailable = value as Boolean?
    }
}
