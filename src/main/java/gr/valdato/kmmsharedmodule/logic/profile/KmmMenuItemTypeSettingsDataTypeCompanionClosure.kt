/*
 * Supplies a sealed-class serializer restricted to the three SettingsDataType singletons, built
 * anew on each invocation and typed as KSerializer<Any>. Their serial names match those the
 * KmmMenuItem.Type serializer registers for the same objects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.logic.profile

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Builds the polymorphic serializer for the settings subtypes
internal object KmmMenuItemTypeSettingsDataTypeCompanionClosure : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // DarkMode, Language and Security sit at indexes 0, 1 and 2 of both arrays. The library
        // pairs class and serializer by position, so any new subtype must be added to both arrays
        // at the same place.
        return SealedClassSerializer<KmmMenuItem.Type.SettingsDataType>(
            "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.SettingsDataType",
            KmmMenuItem.Type.SettingsDataType::class, arrayOf(
            KmmMenuItem.Type.SettingsDataType.DarkMode::class,
            KmmMenuItem.Type.SettingsDataType.Language::class,
            KmmMenuItem.Type.SettingsDataType.Security::class
        ), arrayOf(
            ObjectSerializer(
                "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.SettingsDataType.DarkMode",
                KmmMenuItem.Type.SettingsDataType.DarkMode, arrayOf()
            ),
            ObjectSerializer(
                "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.SettingsDataType.Language",
                KmmMenuItem.Type.SettingsDataType.Language, arrayOf()
            ),
            ObjectSerializer(
                "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.SettingsDataType.Security",
                KmmMenuItem.Type.SettingsDataType.Security, arrayOf()
            )
        ), arrayOf()
        ) as KSerializer<Any>
    }
}
