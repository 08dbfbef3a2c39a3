/*
 * Lets untyped callers read and write the promoted flag of a BrandModel, with the value boxed as
 * Any.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.promoted for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure12 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "promoted",
    "getPromoted()Z",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).promoted
    }

    /**
     * Only a Boolean is accepted. Null or a number such as 1 throws rather than being converted.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel).promoted = `value` as Boolean
    }
}
