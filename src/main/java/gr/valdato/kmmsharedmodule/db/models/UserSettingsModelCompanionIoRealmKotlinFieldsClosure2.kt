/*
 * Singleton mutable property reference to UserSettingsModel's firstLaunchTimeStamp, read and
 * written by casting the untyped receiver.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserSettingsModelCompanionIoRealmKotlinFieldsClosure2 : MutablePropertyReference1Impl(
    UserSettingsModel::class.java,
    "firstLaunchTimeStamp",
    "getFirstLaunchTimeStamp()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserSettingsModel).firstLaunchTimeStamp

    /**
     * Any Number is accepted and narrowed with toLong, so 3.9 is stored as 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserSettingsModel).firstLaunchTimeStamp = (value as Number).toLong()
    }
}
