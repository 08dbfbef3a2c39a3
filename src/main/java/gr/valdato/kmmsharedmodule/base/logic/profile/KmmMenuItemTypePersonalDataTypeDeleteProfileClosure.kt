// ObjectSerializer is library-internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package gr.valdato.kmmsharedmodule.base.logic.profile

import kotlinx.serialization.internal.ObjectSerializer

/**
 * Returns, on each call, a fresh serializer for the DeleteProfile singleton, cast unchecked to
 * KSerializer<Any>. It writes an empty structure under the given serial name, and decoding yields
 * that same object instance.
 */
internal object KmmMenuItemTypePersonalDataTypeDeleteProfileClosure : kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<kotlin.Any>> {
    override fun invoke(): kotlinx.serialization.KSerializer<kotlin.Any> {
        return ObjectSerializer("gr.valdato.kmmsharedmodule.base.logic.profile.KmmMenuItem.Type.PersonalDataType.DeleteProfile", KmmMenuItem.Type.PersonalDataType.DeleteProfile, arrayOf<Annotation>()) as kotlinx.serialization.KSerializer<kotlin.Any>
    }
}
