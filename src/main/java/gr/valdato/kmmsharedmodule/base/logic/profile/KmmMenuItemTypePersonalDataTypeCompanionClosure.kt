// ObjectSerializer and the SealedClassSerializer constructor taking class annotations are library-internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package gr.valdato.kmmsharedmodule.base.logic.profile

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Supplies, per call, the polymorphic serializer for the sealed PersonalDataType branch alone,
 * covering its four object subclasses. Each subclass is a singleton object, so each is paired with
 * an ObjectSerializer built inline rather than obtained through a serializer() accessor.
 */
internal object KmmMenuItemTypePersonalDataTypeCompanionClosure : kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<kotlin.Any>> {
    override fun invoke(): kotlinx.serialization.KSerializer<kotlin.Any> {
        // Classes and serializers pair by index, so Trackers::class at index 3 uses the Trackers
        // ObjectSerializer. The serial names match those registered under KmmMenuItem.Type, so a
        // value written by either serializer carries the same discriminator. The result is a
        // fresh, uncached instance cast unchecked to KSerializer<Any>.
        return SealedClassSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.PersonalDataType", KmmMenuItem.Type.PersonalDataType::class, arrayOf(KmmMenuItem.Type.PersonalDataType.DeleteProfile::class, KmmMenuItem.Type.PersonalDataType.PersonalizationTerms::class, KmmMenuItem.Type.PersonalDataType.PrivacyInfo::class, KmmMenuItem.Type.PersonalDataType.Trackers::class), arrayOf(ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.PersonalDataType.DeleteProfile", KmmMenuItem.Type.PersonalDataType.DeleteProfile, arrayOf<Annotation>()), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.PersonalDataType.PersonalizationTerms", KmmMenuItem.Type.PersonalDataType.PersonalizationTerms, arrayOf<Annotation>()), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.PersonalDataType.PrivacyInfo", KmmMenuItem.Type.PersonalDataType.PrivacyInfo, arrayOf<Annotation>()), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.PersonalDataType.Trackers", KmmMenuItem.Type.PersonalDataType.Trackers, arrayOf<Annotation>())), arrayOf<Annotation>()) as kotlinx.serialization.KSerializer<kotlin.Any>
    }
}
