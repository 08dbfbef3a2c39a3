/*
 * Singleton reference that reads and writes title on a CartChoiceModel through untyped get and
 * set, casting the receiver at each call.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CartChoiceModel.title]. */
internal object CartChoiceModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    CartChoiceModel::class.java,
    "title",
    "getTitle()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CartChoiceModel).title
    }

    /**
     * Null clears title; a value that is not a String throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CartChoiceModel).title = value as String?
    }
}
