/*
 * Singleton mutable property reference to UserSettingsModel's privacyNoticeLastUpdate, casting the
 * untyped receiver in both get and set.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserSettingsModelCompanionIoRealmKotlinFieldsClosure5 : MutablePropertyReference1Impl(
    UserSettingsModel::class.java,
    "privacyNoticeLastUpdate",
    "getPrivacyNoticeLastUpdate()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserSettingsModel).privacyNoticeLastUpdate

    /**
     * A receiver of another type throws ClassCastException, and numeric values are narrowed to
     * Long.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserSettingsModel).privacyNoticeLastUpdate = (value as Number).toLong()
    }
}
