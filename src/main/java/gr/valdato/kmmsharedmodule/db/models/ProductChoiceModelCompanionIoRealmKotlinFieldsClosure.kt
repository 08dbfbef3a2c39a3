/*
 * Gives untyped get and set access to ProductChoiceModel.id through one shared property reference
 * object, and both methods cast the receiver before touching the property.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ProductChoiceModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(ProductChoiceModel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as ProductChoiceModel).id
    
    /**
     * A null value throws on the cast to a non-null String, so this setter can never clear the id.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as ProductChoiceModel).id = value as kotlin.String
    }
}
