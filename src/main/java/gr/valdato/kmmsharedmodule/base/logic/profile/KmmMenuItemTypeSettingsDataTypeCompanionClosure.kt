// ObjectSerializer and the SealedClassSerializer constructor taking class annotations are library-internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package gr.valdato.kmmsharedmodule.base.logic.profile

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies the polymorphic serializer for the sealed SettingsDataType branch, built anew each time
 * invoke runs. Its three object subclasses each get an inline ObjectSerializer. The same serial
 * names appear among the subtypes registered for KmmMenuItem.Type, so both serializers name a
 * setting identically in encoded output.
 */
internal object KmmMenuItemTypeSettingsDataTypeCompanionClosure : kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<kotlin.Any>> {
    override fun invoke(): kotlinx.serialization.KSerializer<kotlin.Any> {
        // Position links each class to its serializer, so Language::class at index 1 uses the
        // Language ObjectSerializer. The constructor rejects arrays of unequal length, and the
        // result is cast unchecked to KSerializer<Any>.
        return SealedClassSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.SettingsDataType", KmmMenuItem.Type.SettingsDataType::class, arrayOf(KmmMenuItem.Type.SettingsDataType.DarkMode::class, KmmMenuItem.Type.SettingsDataType.Language::class, KmmMenuItem.Type.SettingsDataType.Security::class), arrayOf(ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.SettingsDataType.DarkMode", KmmMenuItem.Type.SettingsDataType.DarkMode, arrayOf<Annotation>()), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.SettingsDataType.Language", KmmMenuItem.Type.SettingsDataType.Language, arrayOf<Annotation>()), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.SettingsDataType.Security", KmmMenuItem.Type.SettingsDataType.Security, arrayOf<Annotation>())), arrayOf<Annotation>()) as kotlinx.serialization.KSerializer<kotlin.Any>
    }
}
