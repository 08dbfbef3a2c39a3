/*
 * Lets untyped callers read and write the name of a BrandModel, with the value passed as Any.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.name for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "name",
    "getName()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).name
    }

    /**
     * Null or a non-String value throws on the cast, because nothing is converted to text.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel).name = `value` as String
    }
}
