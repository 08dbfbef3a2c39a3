/*
 * Supplies a kotlinx.serialization sealed-class serializer for KmmMenuItem.Type that registers 23
 * subtypes in one flat list, including the leaf objects nested under PersonalDataType and
 * SettingsDataType. The file-level suppression lets the code reference ObjectSerializer, which the
 * library keeps internal. The object is itself a function value: each invocation builds a fresh
 * serializer, and nothing is cached. The sibling closures in this package build the narrower
 * PersonalDataType, SettingsDataType and single-object serializers with the same serial names, so
 * a subtype encodes identically through any of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.logic.profile

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Builds the polymorphic serializer covering every KmmMenuItem.Type subtype
internal object KmmMenuItemTypeCompanionClosure : () -> KSerializer<Any> {
    /**
     * The unchecked cast to KSerializer<Any> compiles because generics are erased, so a value
     * outside the registered subtypes fails only at runtime, inside the serializer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // Classes and serializers are paired by position, so both arrays need equal length and
        // matching order: index 12 is DeleteProfile in each, and index 22 is TermsOfUse. A new
        // subtype goes into both arrays at the same index. Subtypes that have their own
        // serializer() use it, while the nested PersonalDataType and SettingsDataType objects get
        // an ObjectSerializer named by their fully qualified name, which is the string that
        // decoding matches. The trailing empty array attaches no class annotations to the
        // descriptor.
        return SealedClassSerializer<KmmMenuItem.Type>(
            "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type",
            KmmMenuItem.Type::class, arrayOf(
            KmmMenuItem.Type.Addresses::class,
            KmmMenuItem.Type.Cards::class,
            KmmMenuItem.Type.Contact::class,
            KmmMenuItem.Type.ContactUs::class,
            KmmMenuItem.Type.Contests::class,
            KmmMenuItem.Type.Coupon::class,
            KmmMenuItem.Type.Details::class,
            KmmMenuItem.Type.Faqs::class,
            KmmMenuItem.Type.Login::class,
            KmmMenuItem.Type.Logout::class,
            KmmMenuItem.Type.Notifications::class,
            KmmMenuItem.Type.PersonalData::class,
            KmmMenuItem.Type.PersonalDataType.DeleteProfile::class,
            KmmMenuItem.Type.PersonalDataType.PersonalizationTerms::class,
            KmmMenuItem.Type.PersonalDataType.PrivacyInfo::class,
            KmmMenuItem.Type.PersonalDataType.Trackers::class,
            KmmMenuItem.Type.Referral::class,
            KmmMenuItem.Type.Settings::class,
            KmmMenuItem.Type.SettingsDataType.DarkMode::class,
            KmmMenuItem.Type.SettingsDataType.Language::class,
            KmmMenuItem.Type.SettingsDataType.Security::class,
            KmmMenuItem.Type.SmCards::class,
            KmmMenuItem.Type.TermsOfUse::class
        ), arrayOf(
            KmmMenuItem.Type.Addresses.serializer(),
            KmmMenuItem.Type.Cards.serializer(),
            KmmMenuItem.Type.Contact.serializer(),
            KmmMenuItem.Type.ContactUs.serializer(),
            KmmMenuItem.Type.Contests.serializer(),
            KmmMenuItem.Type.Coupon.serializer(),
            KmmMenuItem.Type.Details.serializer(),
            KmmMenuItem.Type.Faqs.serializer(),
            KmmMenuItem.Type.Login.serializer(),
            KmmMenuItem.Type.Logout.serializer(),
            KmmMenuItem.Type.Notifications.serializer(),
            KmmMenuItem.Type.PersonalData.serializer(),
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
            ),
            KmmMenuItem.Type.Referral.serializer(),
            KmmMenuItem.Type.Settings.serializer(),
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
            ),
            KmmMenuItem.Type.SmCards.serializer(),
            KmmMenuItem.Type.TermsOfUse.serializer()
        ), arrayOf()
        ) as KSerializer<Any>
    }
}
