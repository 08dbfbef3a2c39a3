package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.textColor for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure9 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "textColor",
    "getTextColor()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).textColor
    }

    /**
     * The value must already be a non-null String or the cast throws.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel).textColor = `value` as String
    }
}
