/*
 * Property reference for CartSelectionModel.isMultipleSelection; the signature uses the
 * is-prefixed getter name and Z for Boolean.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartSelectionIsMultipleSelectionRef : MutablePropertyReference1Impl(CartSelectionModel::class.java, "isMultipleSelection", "isMultipleSelection()Z", 0) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartSelectionModel).isMultipleSelection

    /**
     * Only a Boolean is accepted; null or another type throws.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartSelectionModel).isMultipleSelection = (value as Boolean)
    }
}
