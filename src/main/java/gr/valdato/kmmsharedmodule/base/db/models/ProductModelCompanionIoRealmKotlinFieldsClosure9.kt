/*
 * Gives untyped access to ProductModel.category through a mutable property reference. Its get
 * returns the property unchanged, and set accepts null or a CategoryModel but throws for any other
 * value.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(ProductModel::class.java, "category", "getCategory()Lgr/valdato/kmmsharedmodule/base/db/models/CategoryModel;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).category
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).category = value as CategoryModel?
    }
}
