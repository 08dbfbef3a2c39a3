/*
 * Supplies a sealed-class serializer limited to the four PersonalDataType singletons, for places
 * that serialize that narrower type rather than the whole KmmMenuItem.Type hierarchy. Each
 * subtype's serial name here is the same string the KmmMenuItem.Type serializer registers, so a
 * value written by one decodes with the other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.logic.profile

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Builds the polymorphic serializer for the personal data subtypes
internal object KmmMenuItemTypePersonalDataTypeCompanionClosure : () -> KSerializer<Any> {
    /**
     * Each call constructs a new serializer, and the unchecked cast to KSerializer<Any> hides the
     * PersonalDataType bound from callers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // Classes and serializers pair by index, from DeleteProfile at 0 through Trackers at 3, so
        // both arrays need the same length and order whenever a subtype is added.
        return SealedClassSerializer<KmmMenuItem.Type.PersonalDataType>(
            "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.PersonalDataType",
            KmmMenuItem.Type.PersonalDataType::class, arrayOf(
            KmmMenuItem.Type.PersonalDataType.DeleteProfile::class,
            KmmMenuItem.Type.PersonalDataType.PersonalizationTerms::class,
            KmmMenuItem.Type.PersonalDataType.PrivacyInfo::class,
            KmmMenuItem.Type.PersonalDataType.Trackers::class
        ), arrayOf(
            ObjectSerializer(
                "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.PersonalDataType.DeleteProfile",
                KmmMenuItem.Type.PersonalDataType.DeleteProfile, arrayOf()
            ),
            ObjectSerializer(
                "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.PersonalDataType.PersonalizationTerms",
                KmmMenuItem.Type.PersonalDataType.PersonalizationTerms, arrayOf()
            ),
            ObjectSerializer(
                "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.PersonalDataType.PrivacyInfo",
                KmmMenuItem.Type.PersonalDataType.PrivacyInfo, arrayOf()
            ),
            ObjectSerializer(
                "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.PersonalDataType.Trackers",
                KmmMenuItem.Type.PersonalDataType.Trackers, arrayOf()
            )
        ), arrayOf()
        ) as KSerializer<Any>
    }
}
