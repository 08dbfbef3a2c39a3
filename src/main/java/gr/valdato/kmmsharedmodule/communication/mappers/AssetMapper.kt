/*
 * Builds KmmAsset values from asset descriptions and keeps them as JSON text in AssetModel.
 * ApiAssetResponse.mapToDomain does the real mapping. KmmImageModel reaches it by first wrapping
 * its fields in an ApiAssetResponse, and mapToEntity runs it before encoding the result.
 * AssetModel.mapToDomain decodes that JSON back. Encoding and decoding failures are printed, not
 * thrown: they become an empty string or null.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiAssetResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.db.models.AssetModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.utils.ImageHelper
import gr.valdato.kmmsharedmodule.utils.base.JsonUtils
import gr.valdato.kmmsharedmodule.utils.orFalse

import kotlinx.serialization.builtins.nullable

object AssetMapper {
    /**
     * The ApiAssetResponse is built from positional arguments, so their order must match the
     * constructor's parameter order.
     */
    fun KmmImageModel.mapToAsset(): KmmAsset? {
        return ApiAssetResponse(
            exactUrl, name, baseUrl, fileExtension
        ).mapToDomain()
    }

    fun ApiAssetResponse.mapToDomain(): KmmAsset? {
        val data = data
        if (data == null) {
            // Without data, fall back to a plain image url
            val image = ImageHelper.getUrlFromAmazonImage(this.name, this.exactUrl, this.path, this.ext)
            // An empty helper URL yields no asset at all. Otherwise the result is a plain image
            // with no dark URL, scale type NONE and not resizable.
            if (image.isEmpty()) return null
            return KmmAsset.Image(image, "", KmmAsset.KmmScaleTypeEnum.NONE, false)
        }

        // The light URL is required and a missing one gives null. A missing dark URL is allowed
        // and becomes "".
        val url = data.theme?.light?.url ?: ""
        val darkUrl = data.theme?.dark?.url ?: ""
        if (url.isEmpty()) return null

        // A missing scale type is looked up as "".
        val scaleType = KmmAsset.KmmScaleTypeEnum.getKmmScaleTypeEnum(data.scaleType ?: "")

        // The when is the returned expression and has no else branch, so adding a Type constant
        // requires adding a branch here.
        return when (enumType) {
            ApiAssetResponse.Type.LOTTIE -> {
                // A missing loop flag means the animation does not loop.
                KmmAsset.Lottie(urlLight = url, urlDark = darkUrl, scaleType = scaleType, playInLoop = data.loop.orFalse())
            }

            ApiAssetResponse.Type.GIF -> {
                KmmAsset.Gif(urlLight = url, urlDark = darkUrl, scaleType = scaleType, isResizable = data.resizable.orFalse())
            }

            ApiAssetResponse.Type.IMAGE -> {
                KmmAsset.Image(urlLight = url, urlDark = darkUrl, scaleType = scaleType, isResizable = data.resizable.orFalse())
            }
        }
    }

    fun ApiAssetResponse.mapToEntity(): AssetModel {

        // A null result is still encoded through the nullable serializer, giving the JSON text
        // "null". AssetModel.mapToDomain decodes that back to null.
        val asset = mapToDomain()
        // Json serialization might fail
        val json: String? = try {
            JsonUtils.json.encodeToString(KmmAsset.serializer().nullable, asset)
        } catch (e: Exception) {
            println(e)
            null
        }

        return AssetModel().apply {
            // If encoding failed, "" is stored. Decoding "" later fails, and that path returns
            // null.
            this.json = json ?: ""
        }
    }

    fun AssetModel.mapToDomain(): KmmAsset? {
        // Json parsing might fail
        return try {
            // A null json makes the !! throw, and the same catch turns that into a null result.
            JsonUtils.json.decodeFromString(KmmAsset.serializer().nullable, json!!)
        } catch (e: Exception) {
            println(e)

            null
        }
    }

}
