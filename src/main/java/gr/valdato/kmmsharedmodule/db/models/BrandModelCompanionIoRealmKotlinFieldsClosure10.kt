package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Property reference to BrandModel.promoCampaignId for the Realm field map.
internal object BrandModelCompanionIoRealmKotlinFieldsClosure10 : MutablePropertyReference1Impl(
    BrandModel::class.java,
    "promoCampaignId",
    "getPromoCampaignId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as BrandModel).promoCampaignId
    }

    /**
     * promoCampaignId is not nullable: null or any non-String value throws on the cast.
     */
    override fun set(receiver: Any?, `value`: Any?) {
        (receiver as BrandModel).promoCampaignId = `value` as String
    }
}
