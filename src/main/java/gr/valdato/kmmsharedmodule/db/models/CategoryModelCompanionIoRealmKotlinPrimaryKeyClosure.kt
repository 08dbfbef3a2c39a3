/*
 * Reads and writes CategoryModel.id exactly as the fields object for id does, but through a
 * separate singleton reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinPrimaryKeyClosure` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).id

    /**
     * Assigning here replaces the id like any other String field, and null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).id = value as String
    }
}
