/*
 * Wraps CategoryModel.title as a mutable property reference, and get returns the current title
 * boxed as Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure12` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).title

    /**
     * The cast rejects null, so this setter never stores a null title.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).title = value as String
    }
}
