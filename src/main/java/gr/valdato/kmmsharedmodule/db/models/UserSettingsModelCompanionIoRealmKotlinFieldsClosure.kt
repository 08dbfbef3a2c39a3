/*
 * Singleton mutable property reference to UserSettingsModel's id, whose get and set cast the
 * untyped receiver to that model.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserSettingsModelCompanionIoRealmKotlinFieldsClosure : MutablePropertyReference1Impl(
    UserSettingsModel::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserSettingsModel).id

    /**
     * A value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserSettingsModel).id = value as String
    }
}
