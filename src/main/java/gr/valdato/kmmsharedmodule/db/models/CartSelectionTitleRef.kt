package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for CartSelectionModel.title; set throws on null or a
 * non-String value.
 */
internal object CartSelectionTitleRef : MutablePropertyReference1Impl(CartSelectionModel::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartSelectionModel).title

    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartSelectionModel).title = (value as String)
    }
}
