package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for CartSelectionModel.title; set passes null through unchanged, while a
 * non-String value throws ClassCastException.
 */
internal object CartSelectionTitleRef : MutablePropertyReference1Impl(CartSelectionModel::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartSelectionModel).title

    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartSelectionModel).title = (value as String?)
    }
}
