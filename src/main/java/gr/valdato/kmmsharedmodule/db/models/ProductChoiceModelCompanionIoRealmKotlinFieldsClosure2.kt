/*
 * Reads and writes ProductChoiceModel.title through a property reference that accepts both the
 * receiver and the value as Any?.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for title; a null value is set as null.
 */
internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    /**
     * A receiver of any other type throws on the cast instead of returning null.
     */
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).title
    
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).title = value as kotlin.String?
    }
}
