/*
 * Each invocation yields a new serializer for the Language object alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.logic.profile

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Serializer for the Language singleton
internal object KmmMenuItemTypeSettingsDataTypeLanguageClosure : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // The serial name must equal the Language entry in both sealed serializers. Decoding
        // returns this exact singleton, and the empty array attaches no annotations.
        return ObjectSerializer<KmmMenuItem.Type.SettingsDataType.Language>(
            "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.SettingsDataType.Language",
            KmmMenuItem.Type.SettingsDataType.Language, arrayOf()
        ) as KSerializer<Any>
    }
}
