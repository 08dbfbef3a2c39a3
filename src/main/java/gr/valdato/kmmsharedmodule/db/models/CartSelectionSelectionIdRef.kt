package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for CartSelectionModel.selectionId; the getter signature must stay in sync
 * with the String property.
 */
internal object CartSelectionSelectionIdRef : MutablePropertyReference1Impl(
    CartSelectionModel::class.java,
    "selectionId",
    "getSelectionId()Ljava/lang/String;",
    0
) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartSelectionModel).selectionId

    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartSelectionModel).selectionId = value as String
    }
}
