/*
 * Exposes the shopViewType String of a SectionModel to Realm as a mutable property reference with
 * get and set built on casts.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reference to SectionModel::shopViewType for the Realm field map.
internal object SectionModelCompanionIoRealmKotlinFieldsClosure23 : MutablePropertyReference1Impl(
    SectionModel::class.java, "shopViewType", "getShopViewType()Ljava/lang/String;", 0
) {
    /**
     * Throws when the receiver is not a SectionModel.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as SectionModel).shopViewType
    }

    /**
     * The non-null String cast rejects null, so shopViewType cannot be cleared through this
     * setter.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SectionModel).shopViewType = value as String
    }
}
