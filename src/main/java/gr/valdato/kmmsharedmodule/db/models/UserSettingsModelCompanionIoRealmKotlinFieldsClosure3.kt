/*
 * Singleton mutable property reference to UserSettingsModel's marketingTermsLastUpdate, with get
 * and set casting the untyped receiver to that model.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserSettingsModelCompanionIoRealmKotlinFieldsClosure3 : MutablePropertyReference1Impl(
    UserSettingsModel::class.java,
    "marketingTermsLastUpdate",
    "getMarketingTermsLastUpdate()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserSettingsModel).marketingTermsLastUpdate

    /**
     * Int and Long values both work through Number.toLong, and a null value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserSettingsModel).marketingTermsLastUpdate = (value as Number).toLong()
    }
}
