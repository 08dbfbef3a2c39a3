/*
 * Wraps CategoryModel.isSuperCategory, a nullable Boolean whose JVM getter signature returns a
 * boxed java.lang.Boolean.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object `CategoryModelCompanionIoRealmKotlinFieldsClosure14` :
    MutablePropertyReference1Impl(CategoryModel::class.java, "isSuperCategory", "isSuperCategory()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as CategoryModel).isSuperCategory

    /**
     * Unlike the isRoot setter, this nullable cast accepts null and stores it.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CategoryModel).isSuperCategory = value as Boolean?
    }
}
