/*
 * Returns a standalone serializer for the PersonalizationTerms object, built anew on every
 * invocation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.logic.profile

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Serializer for the PersonalizationTerms singleton
internal object KmmMenuItemTypePersonalDataTypePersonalizationTermsClosure : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // The serial name matches the one registered for PersonalizationTerms in both sealed
        // serializers, and decoding always yields this same singleton instance.
        return ObjectSerializer<KmmMenuItem.Type.PersonalDataType.PersonalizationTerms>(
            "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.PersonalDataType.PersonalizationTerms",
            KmmMenuItem.Type.PersonalDataType.PersonalizationTerms, arrayOf()
        ) as KSerializer<Any>
    }
}
