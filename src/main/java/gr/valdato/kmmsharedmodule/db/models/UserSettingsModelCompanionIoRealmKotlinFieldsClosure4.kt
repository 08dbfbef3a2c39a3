/*
 * Singleton mutable property reference to UserSettingsModel's termsAndConditionsLastUpdate, whose
 * JVM signature string names a getter that returns a long.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserSettingsModelCompanionIoRealmKotlinFieldsClosure4 : MutablePropertyReference1Impl(
    UserSettingsModel::class.java,
    "termsAndConditionsLastUpdate",
    "getTermsAndConditionsLastUpdate()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserSettingsModel).termsAndConditionsLastUpdate

    /**
     * The value is taken as any Number and converted with toLong before it is stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserSettingsModel).termsAndConditionsLastUpdate = (value as Number).toLong()
    }
}
