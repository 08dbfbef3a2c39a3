package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference for choiceIdForOrder; set accepts null because the cast is to a nullable String.
 */
internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "choiceIdForOrder", "getChoiceIdForOrder()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).choiceIdForOrder
    
    /**
     * A null value passes the cast to String?, so the property can be cleared through this setter.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).choiceIdForOrder = value as kotlin.String?
    }
}
