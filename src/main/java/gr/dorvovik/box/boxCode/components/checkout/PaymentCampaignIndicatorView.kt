/*
 * Renders a tinted badge with campaign text, optionally preceded by one or two campaign images.
 * When firstCampaignImage is present, a row shows a 32×24 dp image box followed by the text.
 * Inside that box, a second image stacks both images vertically; otherwise only the first image is
 * drawn, larger. Without a first image, the text alone sits in a tinted column, and
 * secondCampaignImage has no effect.
 */
package gr.dorvovik.box.boxCode.components.checkout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.GeneralAssetView
import gr.dorvovik.box.boxCode.components.utils.VerticalSpace
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset

import kotlin.collections.listOf

/**
 * Both images default to null, so calling with text only yields the plain text badge.
 */
@Composable
fun PaymentCampaignIndicatorView(text: String, firstCampaignImage: KmmAsset? = null, secondCampaignImage: KmmAsset? = null) {
    // let passes through the lambda's value, so the elvis fallback below renders when
    // firstCampaignImage is null.
    firstCampaignImage?.let {
        // Background tint and 4 dp corners match the text-only fallback, so both variants share
        // one look.
        RADDRow(
            verticalAlignment = Alignment.CenterVertically,
            padding = RADDPadding(bottom = 4.dp),
            background = listOf(
                RADDColorModel(
                    color = neutralScheme.shadesAccentShadesAccentSubtle
                )
            ),
            cornerRadius = RADDCorners(4.dp)
        ) {
            // The box layers its children: the stretched background drawable is drawn first and
            // the campaign images sit centered on top of it.
            RADDBox(
                width = 32.dp,
                height = 24.dp,
                contentAlignment = Alignment.Center
            ) {
                // Background
                RADDImage(
                    modifier = Modifier.fillMaxSize(),
                    model = RADDImageModel(
                        resId = R.drawable.indicator_fill_bg,
                    ),
                    contentScale = ContentScale.FillBounds
                )
                // Content
                secondCampaignImage?.let {
                    // Compose's Column returns Unit, so the elvis branch after this block runs
                    // only when secondCampaignImage is null.
                    Column(
                        modifier = Modifier.padding(1.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // With two images, the first is drawn narrow (8 dp wide, 20 dp high) to
                        // leave room for the second one below it.
                        GeneralAssetView(
                            asset = firstCampaignImage,
                            height = 20.dp,
                            width = 8.dp
                        )
                        // Adds a 2 dp gap between the two stacked images.
                        VerticalSpace(2.dp)
                        // Only the height is given here, unlike the first image, which also sets a
                        // width.
                        GeneralAssetView(
                            asset = secondCampaignImage,
                            height = 12.dp
                        )
                    }
                } ?: Column(
                    modifier = Modifier.padding(end = 2.dp),
                ) {
                    // A lone first image gets a 20×20 dp square, with 2 dp end padding inside the
                    // box.
                    GeneralAssetView(
                        asset = firstCampaignImage,
                        height = 20.dp,
                        width = 20.dp
                    )
                }
            }
            // Text View
            RADDText(
                modifier = Modifier.padding(vertical = 4.dp).padding(start = 2.dp, end = 5.dp),
                text = text,
                style = RADDTextStyles.microcopyBold,
                color = neutralScheme.basicAccent
            )
        }
    } ?: RADDColumn(
        background = listOf(
            RADDColorModel(
                color = neutralScheme.shadesAccentShadesAccentSubtle
            )
        ),
        cornerRadius = RADDCorners(4.dp),
        padding = RADDPadding(top = 5.dp, start = 8.dp)
    ){
        // Text-only badge, padded just at top and start by the enclosing column.
        RADDText(
            text = text,
            style = RADDTextStyles.microcopyBold,
            color = neutralScheme.basicAccent
        )
    }
}
