package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for stepToUomDescription. The property and getter names must match exactly, including
 * the letter case of "Uom".
 */
internal object ProductModelCompanionIoRealmKotlinFieldsClosure47 : MutablePropertyReference1Impl(ProductModel::class.java, "stepToUomDescription", "getStepToUomDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ProductModel).`stepToUomDescription`
    }

    /**
     * Null is accepted and stored as is; non-String values throw ClassCastException at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductModel).`stepToUomDescription` = value as String?
    }
}
