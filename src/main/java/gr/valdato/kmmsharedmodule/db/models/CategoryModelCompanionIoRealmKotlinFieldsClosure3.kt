/*
 * Wraps CategoryModel.name so that code holding only Any? values can read or replace it.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure3` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).name

    /**
     * A null or non-String value throws and leaves name unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).name = value as String
    }
}
