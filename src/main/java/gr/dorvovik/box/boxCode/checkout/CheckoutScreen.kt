/*
 * Renders the checkout screen as one vertical column built entirely from a KmmCheckoutState
 * snapshot, drawing each section only when the state supplies it. The composable keeps no state of
 * its own, so every user action goes out through KmmCheckoutIntents, and a change appears on
 * screen only when a new state is passed back in. Sections always appear in a fixed order:
 * delivery, invoice, bags, product replacement, contact, comment, MB and price breakdown.
 */
package gr.dorvovik.box.boxCode.checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.BoxSeparatorView
import gr.dorvovik.box.boxCode.components.BoxTextField
import gr.dorvovik.box.boxCode.components.PriceBreakdownView
import gr.dorvovik.box.boxCode.components.checkout.CheckoutAddressAndTimeView
import gr.dorvovik.box.boxCode.components.checkout.CheckoutMBView
import gr.dorvovik.box.boxCode.components.checkout.CheckoutReplacementView
import gr.dorvovik.box.boxCode.components.checkout.CheckoutSwitchWithDataView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.drawable
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutIntents
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

/**
 * Stateless entry point: both parameters are required, and recomposition with a new state is the
 * only way the UI changes.
 */
@Composable
fun CheckoutScreenView(
    state: KmmCheckoutState,
    intents: KmmCheckoutIntents,
) {
    RADDColumn {
        // A takeaway address shows R.drawable.ic_takeaway instead of the address type's icon. With
        // no delivery time, hasSelectedTime is false and the time icon and text fall back to 0 and
        // an empty string.
        state.sections.deliverySection?.let { deliverySection ->
            CheckoutAddressAndTimeView(
                title = deliverySection.address.title,
                drawable = if (deliverySection.address.isTakeaway) R.drawable.ic_takeaway
                else deliverySection.address.type.drawable,
                subtitle = deliverySection.address.addressText,
                isTakeaway = deliverySection.address.isTakeaway,
                isUserInteractive = deliverySection.address.isUserInteractive,
                isArrowVisible = deliverySection.address.isArrowVisible,
                hasSelectedTime = deliverySection.deliveryTime != null,
                deliveryTimeDrawable = deliverySection.deliveryTime?.type?.drawable ?: 0,
                deliveryTimeText = deliverySection.deliveryTime?.title ?: "",
                onTimeslotClicked = intents::showTimeslotsBottomSheet,
                onAddressClicked = intents::showAddressPicker
            )

        }

        state.sections.invoiceSection?.let { invoiceSection ->
            VerticalSpace(8)
            // isChangeable is fixed to true here, so the invoice switch can be toggled whatever
            // the section says, unlike the bags switch below.
            CheckoutSwitchWithDataView(
                title = invoiceSection.title,
                subtitle = invoiceSection.subtitle,
                isChecked = invoiceSection.isChecked,
                isChangeable = true,
                onCheckedChange = { isChecked ->
                    when {
                        // Turning the switch on does not select an invoice directly but opens the
                        // bottom sheet, so the switch only stays checked if the returned state
                        // says so; turning it off deselects at once.
                        isChecked -> intents.showInvoiceBottomSheet()
                        else -> intents.deselectTheInvoice()
                    }
                },
                onClick = intents::showInvoiceBottomSheet
            )
            // Each optional section adds 8 of space above and below, so two neighbouring sections
            // end up 16 apart.
            VerticalSpace(8)
        }

        state.sections.bagsSection?.let { bagsSection ->
            VerticalSpace(8)
            // The new checked value is ignored and onPlasticBagsClicked is called with no
            // argument, leaving the intents to decide the resulting isChecked.
            CheckoutSwitchWithDataView(
                title = bagsSection.title,
                subtitle = bagsSection.subtitle,
                isChecked = bagsSection.isChecked,
                isChangeable = bagsSection.isChangeable,
                onCheckedChange = { _ ->
                    intents.onPlasticBagsClicked()
                })
            VerticalSpace(8)
        }

        state.sections.productsReplacementSection?.let { productsReplacementSection ->
            VerticalSpace(8)
            CheckoutReplacementView(
                title = productsReplacementSection.title,
                subtitle = productsReplacementSection.subtitle,
                showArrow = productsReplacementSection.showArrow,
                onReplacementClicked = intents::onProductReplacementClicked
            )
            // The separator under the replacement row is inset 16dp on each side, matching the
            // padding of the contact and comment blocks.
            BoxSeparatorView(
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            VerticalSpace(8)
        }

        state.sections.contactSection?.let { contactSection ->
            VerticalSpace(8)
            RADDColumn(
                padding = RADDPadding(horizontal = 16.dp)
            ) {
                RADDText(
                    text = contactSection.title,
                    style = RADDTextStyles.subtitleL,
                    color = neutralScheme.basicText
                )
                // 12 of space separates the contact title from its field.
                VerticalSpace(12)
                // Every keystroke goes to checkAndSaveTheContactPhone, and any errorText shown
                // comes back through the state rather than being checked here.
                BoxTextField(
                    hint = contactSection.hintText,
                    text = contactSection.value,
                    errorText = contactSection.errorText,
                    onChange = intents::checkAndSaveTheContactPhone,
                    keyboardType = KeyboardType.Phone
                )
            }
            VerticalSpace(8)
        }

        state.sections.commentSection?.let { commentSection ->
            VerticalSpace(8)
            // The column's content comes from CheckoutScreenCheckoutScreenViewClosure1x6x1, built
            // from this section and the intents.
            RADDColumn(
                padding = RADDPadding(horizontal = 16.dp),
                content = CheckoutScreenCheckoutScreenViewClosure1x6x1(commentSection, intents)
            )
            VerticalSpace(8)
        }

        // Unlike the sections above, the MB view gets no vertical spacing around it.
        state.sections.mbSection?.let { mbSection ->
            CheckoutMBView(
                title = mbSection.title,
                description = mbSection.description
            )

        }

        // Items keep their state order and become title-to-value pairs. The info button's click
        // handler comes from CheckoutScreenCheckoutScreenViewClosure1x8x2 built with the intents.
        state.sections.priceBreakDownSection?.let { priceBreakDownSection ->
            PriceBreakdownView(
                items = priceBreakDownSection.items.map { item ->
                    item.title to item.value
                },
                showInfoIconButton = priceBreakDownSection.shouldShowInfoButton,
                infoText = priceBreakDownSection.infoButtonText,
                onInfoButtonClicked = CheckoutScreenCheckoutScreenViewClosure1x8x2(intents)
            )
        }

    }
}
