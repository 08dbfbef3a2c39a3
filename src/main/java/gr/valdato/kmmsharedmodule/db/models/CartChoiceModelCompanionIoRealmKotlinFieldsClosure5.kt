/*
 * Singleton reference that reads and writes isSelected on a CartChoiceModel through untyped get
 * and set, casting the receiver at each call.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CartChoiceModel.isSelected]. */
internal object CartChoiceModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    CartChoiceModel::class.java,
    "isSelected",
    "isSelected()Ljava/lang/Boolean;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CartChoiceModel).isSelected
    }

    /**
     * Null is allowed; a value that is not a Boolean throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CartChoiceModel).isSelected = value as Boolean?
    }
}
