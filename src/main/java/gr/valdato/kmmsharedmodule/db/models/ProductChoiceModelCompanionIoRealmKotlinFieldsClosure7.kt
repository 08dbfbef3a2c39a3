/*
 * Reads and writes ProductChoiceModel.company through an untyped mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for company; a null value is set as null.
 */
internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "company", "getCompany()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).company
    
    /**
     * A value that is neither null nor a String, such as an Int 7, throws ClassCastException
     * before anything is assigned.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).company = value as kotlin.String?
    }
}
