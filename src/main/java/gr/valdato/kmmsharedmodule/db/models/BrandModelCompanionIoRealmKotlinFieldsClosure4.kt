/*
 * Lets untyped callers read and write the integer position of a BrandModel, with the value passed
 * as Any.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.position for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "position",
    "getPosition()I",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).position
    }

    /**
     * Any Number is narrowed with toInt, so a Double 3.7 is stored as 3 and a Short 2 as 2.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel).position = (`value` as Number).toInt()
    }
}
