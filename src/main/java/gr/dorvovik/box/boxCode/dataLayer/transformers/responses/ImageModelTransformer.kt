/*
 * Builds KmmImageModel instances from three sources: the plain API image model, a CDN image
 * response, or an existing KmmImageModel. Each overload returns null for a null input and
 * otherwise fills a fresh instance, so the input is never changed. transformToKMM produces exactly
 * the same copy as the ApiImageModel overload.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCDNImageResponse
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiImageModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.utils.orFalse

class ImageModelTransformer {
    companion object {
        /**
         * This copies name, baseUrl, exactUrl, fileExtension and galleryIndex one to one. Any
         * other KmmImageModel property keeps the value the constructor gives it.
         */
        fun transform(apiModel: ApiImageModel?): KmmImageModel? {
            if (apiModel == null) {
                return null
            }

            val model: KmmImageModel = KmmImageModel()
            model.name = apiModel.name
            model.baseUrl = apiModel.baseUrl
            model.exactUrl = apiModel.exactUrl
            model.fileExtension = apiModel.fileExtension
            model.galleryIndex = apiModel.galleryIndex

            return model
        }

        fun transformToKMM(apiModel: ApiImageModel?): KmmImageModel? {
            if (apiModel == null) {
                return null
            }

            val model: KmmImageModel = KmmImageModel()
            model.name = apiModel.name
            model.baseUrl = apiModel.baseUrl
            model.exactUrl = apiModel.exactUrl
            model.fileExtension = apiModel.fileExtension
            model.galleryIndex = apiModel.galleryIndex

            return model
        }

        /**
         * Only exactUrl, the two CDN flags and galleryIndex are set. The URL comes from
         * getExactUrl() rather than a stored field, and name, baseUrl and fileExtension keep their
         * constructor defaults.
         */
        fun transform(apiCDNImageResponse: ApiCDNImageResponse?): KmmImageModel? {
            if (apiCDNImageResponse == null) {
                return null
            }

            val kmmImageModel = KmmImageModel()
            kmmImageModel.exactUrl = apiCDNImageResponse.getExactUrl()
            kmmImageModel.isCDNImage = true
            // resizable goes through orFalse before being stored, so a missing value does not
            // reach the model as null.
            kmmImageModel.isCDNResizable = apiCDNImageResponse.resizable.orFalse()
            kmmImageModel.galleryIndex = apiCDNImageResponse.index

            return kmmImageModel
        }

        /**
         * This makes a new instance with the same five fields that the ApiImageModel path copies.
         * isCDNImage and isCDNResizable are not copied, so they take the new instance's defaults.
         */
        fun transform(model: KmmImageModel?): KmmImageModel? {
            if (model == null) {
                return null
            }

            val newModel = KmmImageModel()
            newModel.name = model.name
            newModel.baseUrl = model.baseUrl
            newModel.exactUrl = model.exactUrl
            newModel.fileExtension = model.fileExtension
            newModel.galleryIndex = model.galleryIndex

            return newModel
        }
    }
}
