/*
 * Reads and writes ProductChoiceModel.envFee through an untyped mutable property reference.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "envFee", "getEnvFee()Ljava/lang/Double;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).envFee
    
    /**
     * Unlike changeInPrice there is no Number conversion here: null is stored, but an Int such as
     * 3 throws because a boxed Integer is not a Double.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).envFee = value as kotlin.Double?
    }
}
