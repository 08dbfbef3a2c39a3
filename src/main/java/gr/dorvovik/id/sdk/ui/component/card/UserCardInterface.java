package gr.dorvovik.id.sdk.ui.component.card;

import gr.dorvovik.id.sdk.ui.component.common.BaseComponentView;
import gr.dorvovik.id.sdk.core.models.NativePaymentCards;

/**
 * Contract for the table of the user's saved payment cards.
 */
interface UserCardInterface extends BaseComponentView<NativePaymentCards> {
}
