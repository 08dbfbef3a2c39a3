// ObjectSerializer and the SealedClassSerializer constructor taking class annotations are library-internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package gr.valdato.kmmsharedmodule.base.logic.profile

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Builds, on every call, the polymorphic serializer for the sealed KmmMenuItem.Type hierarchy, so
 * a holder of this Function0 gets it only when needed. Each concrete subclass is paired with a
 * serializer. That includes the nested PersonalDataType and SettingsDataType objects, which are
 * registered here directly as subtypes of Type under the same serial names their own sealed
 * serializers use. Encoding picks an entry from the value's runtime class and writes that entry's
 * serial name with the content. Decoding reads the name back to choose the serializer.
 */
internal object KmmMenuItemTypeCompanionClosure : kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<kotlin.Any>> {
    /**
     * A new serializer is created each time and nothing here caches it. The unchecked cast to
     * KSerializer<Any> succeeds at runtime because generics are erased, so callers must only pass
     * Type values.
     */
    override fun invoke(): kotlinx.serialization.KSerializer<kotlin.Any> {
        // The class array and the serializer array are matched by position. The constructor
        // rejects arrays of unequal length; both have 23 entries. For example, DarkMode::class at
        // index 18 pairs with the DarkMode ObjectSerializer, so a new subclass needs both entries
        // at the same index. Encoding an unlisted subclass, or decoding an unknown serial name,
        // fails with a SerializationException.
        return SealedClassSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type", KmmMenuItem.Type::class, arrayOf(KmmMenuItem.Type.Addresses::class, KmmMenuItem.Type.Cards::class, KmmMenuItem.Type.Contact::class, KmmMenuItem.Type.ContactUs::class, KmmMenuItem.Type.Contests::class, KmmMenuItem.Type.Coupon::class, KmmMenuItem.Type.Details::class, KmmMenuItem.Type.Faqs::class, KmmMenuItem.Type.Login::class, KmmMenuItem.Type.Logout::class, KmmMenuItem.Type.Notifications::class, KmmMenuItem.Type.PersonalData::class, KmmMenuItem.Type.PersonalDataType.DeleteProfile::class, KmmMenuItem.Type.PersonalDataType.PersonalizationTerms::class, KmmMenuItem.Type.PersonalDataType.PrivacyInfo::class, KmmMenuItem.Type.PersonalDataType.Trackers::class, KmmMenuItem.Type.Referral::class, KmmMenuItem.Type.Settings::class, KmmMenuItem.Type.SettingsDataType.DarkMode::class, KmmMenuItem.Type.SettingsDataType.Language::class, KmmMenuItem.Type.SettingsDataType.Security::class, KmmMenuItem.Type.SmCards::class, KmmMenuItem.Type.TermsOfUse::class), arrayOf(KmmMenuItem.Type.Addresses.serializer(), KmmMenuItem.Type.Cards.serializer(), KmmMenuItem.Type.Contact.serializer(), KmmMenuItem.Type.ContactUs.serializer(), KmmMenuItem.Type.Contests.serializer(), KmmMenuItem.Type.Coupon.serializer(), KmmMenuItem.Type.Details.serializer(), KmmMenuItem.Type.Faqs.serializer(), KmmMenuItem.Type.Login.serializer(), KmmMenuItem.Type.Logout.serializer(), KmmMenuItem.Type.Notifications.serializer(), KmmMenuItem.Type.PersonalData.serializer(), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.PersonalDataType.DeleteProfile", KmmMenuItem.Type.PersonalDataType.DeleteProfile, arrayOf<Annotation>()), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.PersonalDataType.PersonalizationTerms", KmmMenuItem.Type.PersonalDataType.PersonalizationTerms, arrayOf<Annotation>()), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.PersonalDataType.PrivacyInfo", KmmMenuItem.Type.PersonalDataType.PrivacyInfo, arrayOf<Annotation>()), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.PersonalDataType.Trackers", KmmMenuItem.Type.PersonalDataType.Trackers, arrayOf<Annotation>()), KmmMenuItem.Type.Referral.serializer(), KmmMenuItem.Type.Settings.serializer(), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.SettingsDataType.DarkMode", KmmMenuItem.Type.SettingsDataType.DarkMode, arrayOf<Annotation>()), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.SettingsDataType.Language", KmmMenuItem.Type.SettingsDataType.Language, arrayOf<Annotation>()), ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.SettingsDataType.Security", KmmMenuItem.Type.SettingsDataType.Security, arrayOf<Annotation>()), KmmMenuItem.Type.SmCards.serializer(), KmmMenuItem.Type.TermsOfUse.serializer()), arrayOf<Annotation>()) as kotlinx.serialization.KSerializer<kotlin.Any>
    }
}
