/*
 * Exposes CategoryModel.id as a singleton mutable property reference. Its get and set both take an
 * untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).id

    /**
     * A null or non-String value fails the cast and leaves id unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).id = value as String
    }
}
