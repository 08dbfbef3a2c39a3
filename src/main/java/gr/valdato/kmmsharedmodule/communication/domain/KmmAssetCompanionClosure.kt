/*
 * Provides the serializer for the sealed KmmAsset type, which picks the Gif, Image or Lottie
 * serializer to match the concrete subtype being encoded or decoded.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every KmmAsset subtype
@OptIn(InternalSerializationApi::class)
internal object KmmAssetCompanionClosure : () -> KSerializer<KmmAsset> {
    /**
     * The two arrays are paired by index, so each subclass must sit at the same position as its
     * serializer; reordering one array without the other would pair types with the wrong
     * serializers.
     */
    override fun invoke(): KSerializer<KmmAsset> = SealedClassSerializer(
        serialName = "gr.valdato.kmmsharedmodule.communication.domain.KmmAsset",
        baseClass = KmmAsset::class,
        subclasses = arrayOf(
            KmmAsset.Gif::class,
            KmmAsset.Image::class,
            KmmAsset.Lottie::class
        ),
        subclassSerializers = arrayOf(
            KmmAsset.Gif.serializer(),
            KmmAsset.Image.serializer(),
            KmmAsset.Lottie.serializer()
        )
    )
}
