/*
 * Lists the payment cards that UserCardPresenter loads as plain text rows in the layout's
 * container. Attaching to a window starts a load, and the presenter answers through setData.
 * setData clears the container and then adds either the empty-state layout or one TextView per
 * card. Loading dims the whole view, and failures open a dialog with a single dismiss button.
 */
package gr.dorvovik.id.sdk.ui.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.ui.component.common.BaseComponent;
import gr.dorvovik.id.sdk.ui.util.DialogUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import gr.dorvovik.id.sdk.core.models.CreditCard;
import gr.dorvovik.id.sdk.core.models.NativePaymentCards;

/**
 * Table of the user's saved payment cards, or the empty view when there are none.
 */
public class UserCardTableView extends BaseComponent<UserCardInterface, UserCardPresenter, NativePaymentCards> implements UserCardInterface {

    @Inject
    UserCardPresenter userCardPresenter;

    ViewGroup container;
    TextView tableTitleView;

    public UserCardTableView(Context context) {
        this(context, null, -1);
    }

    public UserCardTableView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserCardTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected UserCardPresenter getPresenterInstance() {
        // Returns the injected field, so it is null until injectView has run.
        return userCardPresenter;
    }

    @Override
    protected void afterAttachActualView(View view) {
        container = view.findViewById(R.id.container);
        // container must exist in sdk_component_user_cards_table, since setData clears and fills
        // it.
        tableTitleView = view.findViewById(R.id.title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_component_user_cards_table;
    }

    @Override
    protected void injectView(DIComponent component) {
        component.inject(this);
    }

    @Override
    protected void setPresenterData() {

    }

    /**
     * The data is loaded each time the component is shown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new request goes out on each reattach, and because setData clears the container first,
        // rows do not double.
        presenter.loadData();
    }

    @Override
    public void setData(NativePaymentCards data) {
        container.removeAllViews();
        // Three cases fall back to the empty view: no result, no card list, or a list with no
        // cards.
        if (data == null || data.getCards() == null || data.getCards().isEmpty()) {
            // attachToRoot is true, so the empty-state layout goes straight into the cleared
            // container.
            LayoutInflater.from(getContext()).inflate(R.layout.sdk_view_user_cards_empty, container, true);
            return;
        }
        // One row per card: its brand and the masked number the backend keeps.
        for (CreditCard card : data.getCards()) {
            TextView row = new TextView(getContext());
            // Brand and number are joined with one space, so brand "VISA" and number "1234" give
            // "VISA 1234", and a null brand shows the number alone.
            row.setText(card.getBrand() == null ? card.getPan() : card.getBrand() + " " + card.getPan());
            container.addView(row);
        }
    }

    @Override
    public void showLoading() {
        setAlpha(0.5f);
    }

    @Override
    public void hideLoading() {
        setAlpha(1f);
    }

    @Override
    public void showError(int titleResId, int descriptionResId) {
        // On failure setData is not called, so the rows from the last load stay in place under the
        // dialog.
        DialogUtils.showMessageWithClose(getContext().getString(titleResId), getContext().getString(descriptionResId),
                getContext(), getContext().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
    }
}
