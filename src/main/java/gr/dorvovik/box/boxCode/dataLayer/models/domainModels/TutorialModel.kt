package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import android.graphics.drawable.Drawable
import com.valdato.radd.foundations.HexColor
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel

/**
 * What the rewards tutorial dialog shows: a text, an icon (tinted with the accent colour unless
 * addTint is false), an animation, and optional text and card colours.
 */
data class TutorialModel(
    var description: String? = null,
    var icon: Drawable? = null,
    var tutorialGif: KmmImageModel? = null,
    var addTint: Boolean? = true,
    var textColor: HexColor? = null,
    var backgroundColor: HexColor? = null
)
