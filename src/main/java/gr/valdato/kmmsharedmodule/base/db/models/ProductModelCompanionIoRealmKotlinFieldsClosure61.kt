/*
 * Wraps ProductModel.stepToUomDescription in a mutable property reference so it can be read and
 * written through Any? arguments. The setter casts to a non-null String and throws on null.
 */
package gr.valdato.kmmsharedmodule.base.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
internal object ProductModelCompanionIoRealmKotlinFieldsClosure61 : MutablePropertyReference1Impl(ProductModel::class.java, "stepToUomDescription", "getStepToUomDescription()Ljava/lang/String;", 0) {
    override fun get(obj: Any?) = (obj as ProductModel).stepToUomDescription
    override fun set(obj: Any?, value: Any?) {
        (obj as ProductModel).stepToUomDescription = value as String
    }
}
