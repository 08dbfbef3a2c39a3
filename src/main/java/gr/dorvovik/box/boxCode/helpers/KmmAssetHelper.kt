package gr.dorvovik.box.boxCode.helpers

import android.widget.ImageView

import androidx.compose.ui.layout.ContentScale

import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset

object KmmAssetHelper {

    /**
     * FIT maps to FIT_CENTER and FILL to CENTER_CROP, matching getContentScale below. Any
     * other value yields null.
     */
    fun KmmAsset.KmmScaleTypeEnum.getScaleType() = when (this) {

        KmmAsset.KmmScaleTypeEnum.FIT -> ImageView.ScaleType.FIT_CENTER

        KmmAsset.KmmScaleTypeEnum.FILL -> ImageView.ScaleType.CENTER_CROP

        else -> null
    }

    /**
     * FIT maps to ContentScale.Fit and FILL to Crop. Other values yield null.
     */
    fun KmmAsset.KmmScaleTypeEnum.getContentScale() = when (this) {

        KmmAsset.KmmScaleTypeEnum.FIT -> ContentScale.Fit

        KmmAsset.KmmScaleTypeEnum.FILL -> ContentScale.Crop

        else -> null
    }

}
