/*
 * Singleton reference that reads and writes envFee on a CartChoiceModel through untyped get and
 * set; the receiver cast throws for any other type.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [CartChoiceModel.envFee]. */
internal object CartChoiceModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    CartChoiceModel::class.java,
    "envFee",
    "getEnvFee()Ljava/lang/Double;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CartChoiceModel).envFee
    }

    /**
     * Null is allowed; a boxed Int or any other value that is not a Double throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CartChoiceModel).envFee = value as Double?
    }
}
