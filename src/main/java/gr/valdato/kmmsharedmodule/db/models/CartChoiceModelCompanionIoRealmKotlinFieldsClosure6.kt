/*
 * Singleton reference that reads and writes changeInPrice on a CartChoiceModel through untyped get
 * and set, casting the receiver at each call.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CartChoiceModel.changeInPrice]. */
internal object CartChoiceModelCompanionIoRealmKotlinFieldsClosure6 : MutablePropertyReference1Impl(
    CartChoiceModel::class.java,
    "changeInPrice",
    "getChangeInPrice()Ljava/lang/Double;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CartChoiceModel).changeInPrice
    }

    /**
     * Null is allowed; a boxed Int such as 5 fails the Double cast, while 5.0 passes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CartChoiceModel).changeInPrice = value as Double?
    }
}
