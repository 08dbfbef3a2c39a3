/*
 * Singleton mutable property reference to UserSettingsModel's id, with the same property and
 * signature as UserSettingsModelCompanionIoRealmKotlinFieldsClosure but held in a separate object.
 */
package gr.valdato.kmmsharedmodule.db.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object UserSettingsModelCompanionIoRealmKotlinPrimaryKeyClosure : MutablePropertyReference1Impl(
    UserSettingsModel::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as UserSettingsModel).id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as UserSettingsModel).id = value as String
    }
}
