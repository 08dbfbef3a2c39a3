package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.backgroundColor for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure7 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "backgroundColor",
    "getBackgroundColor()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).backgroundColor
    }

    /**
     * Null or any non-String value throws, since no conversion is tried
     * here.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel).backgroundColor = `value` as String
    }
}
