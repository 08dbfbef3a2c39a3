package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference for CartProductModel.comments; get returns "" when no comment is set, and
 * set throws on null.
 */
internal object CartProductCommentsRef : MutablePropertyReference1Impl(CartProductModel::class.java, "comments", "getComments()Ljava/lang/String;", 0) {
    override operator fun get(receiver: Any?): Any? = (receiver as CartProductModel).comments

    override operator fun set(receiver: Any?, value: Any?) {
        (receiver as CartProductModel).comments = (value as String)
    }
}
