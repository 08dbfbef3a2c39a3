package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for choiceIdForOrder; set rejects null because the cast is to a non-null String.
 */
internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "choiceIdForOrder", "getChoiceIdForOrder()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).choiceIdForOrder
    
    /**
     * A null value fails the cast to String, so the property is never cleared through this setter.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).choiceIdForOrder = value as kotlin.String
    }
}
