/*
 * Supplies the serializer for the DeleteProfile singleton on its own, outside any sealed
 * hierarchy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.logic.profile

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Serializer for the DeleteProfile singleton
internal object KmmMenuItemTypePersonalDataTypeDeleteProfileClosure : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // ObjectSerializer writes no fields and, on decoding, returns the DeleteProfile instance
        // passed here instead of creating one; the empty array means no class annotations.
        return ObjectSerializer<KmmMenuItem.Type.PersonalDataType.DeleteProfile>(
            "gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem.Type.PersonalDataType.DeleteProfile",
            KmmMenuItem.Type.PersonalDataType.DeleteProfile, arrayOf()
        ) as KSerializer<Any>
    }
}
