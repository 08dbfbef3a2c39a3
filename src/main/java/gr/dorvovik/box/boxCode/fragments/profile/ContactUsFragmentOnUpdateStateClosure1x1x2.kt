/*
 * Builds the scrollable body of the contact screen as a composable lambda that a caller runs
 * inside a Column, with the captured state supplying every visible string and contact item and the
 * captured fragment supplying the item widget, the logo and the view model. Content flows top to
 * bottom: a social media section with two rows of items, a divider, a problems section with phone
 * and email items, an info line and a centred logo. Clicks are routed to the view model, either
 * directly or through separate closure objects that hold the same fragment and state.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState

// ========================================
// Main Contact Us Content
// ========================================
internal class ContactUsFragmentOnUpdateStateClosure1x1x2(private val state: KmmContactUsState, private val fragment: ContactUsFragment) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Each text and section uses the same 16.dp horizontal inset, so the headings, items and
        // divider line up on both edges.
        VerticalSpace(16)

        // Social Links Section
        RADDText(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            text = state.socialMediaTitle,
            style = RADDTextStyles.subtitleL,
            color = neutralScheme.basicText
        )

        VerticalSpace(16)

        RADDText(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            text = state.socialMediaSubtitle,
            style = RADDTextStyles.bodyMRegular,
            color = neutralScheme.basicText
        )

        VerticalSpace(16)

        // The two rows stack with 16.dp between them. fillMaxWidth lets the 0.5f weights split the
        // row evenly after the 16.dp gap. For example, 300.dp of width gives (300 − 16) / 2 =
        // 142.dp per button. The first row's content comes from another closure, which is invoked
        // with the RowScope receiver.
        RADDColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            content = {
                RADDRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = { ContactUsFragmentOnUpdateStateClosure1x1x2x1x1(fragment, state)(this) }
                )

                // Buttons Row
                RADDRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        // Instagram Button
                        fragment.ContactUIItem(
                            modifier = Modifier.weight(0.5f),
                            label = state.boxContactItems.instagram.label,
                            drawableRes = R.drawable.ic_instagram,
                            onClick = ContactUsFragmentOnUpdateStateClosure1x1x2x1x2x1(fragment, state)
                        )

                        // TikTok Button
                        fragment.ContactUIItem(
                            modifier = Modifier.weight(0.5f),
                            label = state.boxContactItems.tiktok.label,
                            drawableRes = R.drawable.ic_tiktok,
                            onClick = ContactUsFragmentOnUpdateStateClosure1x1x2x1x2x2(fragment, state)
                        )
                    }
                )
            }
        )

        // The 24 spacers above and below the divider keep it equally spaced between the two
        // sections.
        VerticalSpace(24)

        // The divider takes its colour from the subtle stroke token rather than the text colour.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            thickness = 1.dp,
            color = neutralScheme.basicStrokeSubtle.color
        )

        VerticalSpace(24)

        // Problems Header
        RADDText(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            text = state.facingProblemsTitle,
            style = RADDTextStyles.subtitleL,
            color = neutralScheme.basicText
        )

        VerticalSpace(16)

        RADDText(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            text = state.facingProblemsSubtitle,
            style = RADDTextStyles.bodyMRegular,
            color = neutralScheme.basicText
        )

        VerticalSpace(16)

        // Unlike the social buttons, these items pass no weight modifier and take ContactUIItem's
        // default sizing. Their click lambdas send the matching item from state straight to
        // viewModel.onContactItemClicked.
        RADDColumn(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                // Phone Button
                fragment.ContactUIItem(
                    label = state.boxContactItems.boxContactPhone.label,
                    drawableRes = R.drawable.ic_phone,
                    onClick = { fragment.viewModel.onContactItemClicked(state.boxContactItems.boxContactPhone) }
                )

                // Email Button
                fragment.ContactUIItem(
                    label = state.boxContactItems.boxEmail.label,
                    drawableRes = R.drawable.ic_mail,
                    onClick = { fragment.viewModel.onContactItemClicked(state.boxContactItems.boxEmail) }
                )
            }
        )

        VerticalSpace(32)

        // The info line uses the smaller bodySRegular style. It sits 32 below the contact items,
        // separate from the problems section.
        RADDText(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            text = state.oteInfo,
            style = RADDTextStyles.bodySRegular,
            color = neutralScheme.basicText
        )

        // The logo has 41 of space above and below it, so it sits at an equal distance from the
        // text and from the end of the content.
        VerticalSpace(41)

        // Logo
        RADDBox(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
            content = {
                RADDImage(
                    model = RADDImageModel(fragment.getDTLogoBasedOnTheme(LocalContext.current)),
                )
            }
        )

        // The logo drawable is chosen by fragment.getDTLogoBasedOnTheme from LocalContext.current,
        // which is read at composition time. The RADDBox spans the full width with Center
        // alignment, which centres the image horizontally.
        VerticalSpace(41)
    }
}
