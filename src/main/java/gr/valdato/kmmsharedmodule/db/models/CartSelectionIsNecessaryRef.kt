/*
 * Property reference for CartSelectionModel.isNecessary, whose getter keeps the is prefix in the
 * isNecessary()Z signature.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CartSelectionIsNecessaryRef : MutablePropertyReference1Impl(CartSelectionModel::class.java, "isNecessary", "isNecessary()Z", 0) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartSelectionModel).isNecessary

    /**
     * A null or non-Boolean value throws instead of defaulting.
     */
    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartSelectionModel).isNecessary = (value as Boolean)
    }
}
