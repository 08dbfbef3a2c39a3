/*
 * Returns a fresh serializer dedicated to the Security singleton whenever the object is called as
 * a function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.logic.profile

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Serializer for the Security singleton
internal object KmmMenuItemTypeSettingsDataTypeSecurityClosure : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // Encodes Security as an empty structure and decodes to the same instance, under the
        // serial name the sealed serializers also use for it.
        return ObjectSerializer<KmmMenuItem.Type.SettingsDataType.Security>(
            "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.SettingsDataType.Security",
            KmmMenuItem.Type.SettingsDataType.Security, arrayOf()
        ) as KSerializer<Any>
    }
}
