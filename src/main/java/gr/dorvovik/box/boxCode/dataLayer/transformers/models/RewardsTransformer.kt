/*
 * Converts an API reward into the stored RewardModel, copying most fields directly and filling a
 * few missing ones with defaults. Start and end dates arrive as seconds and are kept as epoch
 * milliseconds. Segments and skins are appended to the model's own lists, with each skin going
 * through RewardSkinTrasformer. Both images go through ImageModelTransformer.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRewardsModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.db.models.BarCodeEncodingModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel

import java.util.Date

object RewardsTransformer {
    fun transform(source: ApiRewardsModel): RewardModel {
        return RewardModel().also { model ->
            model._id = getOrEmpty(source._id)
            model.shortDescription = source.shortDescription
            model.longDescription = source.longDescription
            model.claimInstructions = source.claimInstructions
            model.giftcardInstructions = source.giftcardInstructions
            model.loyaltyPointsToRedeem = source.loyaltyPointsToRedeem
            model.name = source.name
            source.startDate?.let {
                // Seconds become milliseconds, so 90 gives 90000; Date(...).time returns that same
                // millisecond value, and a missing start date leaves the model's default.
                val seconds: Long = it.toLong()
                model.startDate = Date(seconds * 1000).time
            }

            source.endDate?.let {
                val seconds: Long = it.toLong()
                model.endDate = Date(seconds * 1000).time
            }
            model.megabytesReward = source.megabytesReward
            model.durationDays = source.durationDays
            // A missing available flag means false, while a missing triggeredByClient below means
            // true.
            model.available = source.available ?: false
            model.enabled = source.enabled
            model.triggeredByClient = source.triggeredByClient?:true
            source.segments?.let {
                for (item in it){
                    // The safe call means nothing is added when the model's segments list is null.
                    model.segments?.add(item)
                }
            }
            source.skins?.let{
                for (item in it){
                    // A null entry in the API skins list makes !! throw, failing the whole
                    // conversion.
                    model.skins.add(RewardSkinTrasformer.transform(item!!))
                }
            }
            // encoding is only created when the API sends one, and a missing barcode inside it
            // becomes an empty string.
            source.encoding?.let {
                model.encoding =  BarCodeEncodingModel().also { barcodeModel ->
                    barcodeModel.barcode = it.barcode ?: ""
                }
            }


            model.bundleId = source.bundleId
            model.terms = source.terms
            model.image = ImageModelTransformer.transform(source.mobileImage)
            model.giftCardImage = ImageModelTransformer.transform(source.giftcardImage)
            model.minimumOrderPrice = source.minimumOrderPrice
            model.position = source.position ?: 0
        }
    }
}
