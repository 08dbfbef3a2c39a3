/*
 * Shows saved payment cards. The presenter pushes the list through showCards, and CardsAdapter
 * copies it and draws each row with the PAN text from StringUtils.getCreditCardPan and a brand
 * icon. A row's delete control calls the presenter's deleteCard with that row's card. onCreateView
 * must set binding and recyclerView before initUI attaches the adapter. setPresenterData is empty,
 * so the presenter gets nothing beyond injection.
 */
package gr.dorvovik.id.sdk.ui.flow.card;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.models.CreditCard;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.databinding.SdkCardPaymentListItemBinding;
import gr.dorvovik.id.sdk.databinding.SdkFragmentChoosePaymentCardBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.flow.payment.PaymentCardType;

/**
 * Lists the user's saved payment cards; swiping a row reveals its delete button.
 */
public class CardManagementFragment extends BaseFragment<CardManagementView, CardManagementPresenter> implements CardManagementView {

    /**
     * Named addressPresenter by the checked-in members injector, which sets it.
     */
    @Inject
    CardManagementPresenter addressPresenter;

    /**
     * Set from the binding in onCreateView. initUI dereferences it, so initUI must run after that.
     */
    RecyclerView recyclerView;

    private SdkFragmentChoosePaymentCardBinding binding = null;
    /**
     * One adapter for the fragment's lifetime, which keeps its list if the view is rebuilt.
     */
    private final CardsAdapter cardsAdapter = new CardsAdapter();

    public static CardManagementFragment newInstance() {
        CardManagementFragment fragment = new CardManagementFragment();
        // Empty arguments, because this screen takes no input.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view the base class inflated from getLayoutId. If that view is null, the
        // same layout is inflated directly, so binding is never null after this.
        if (view != null) {
            binding = SdkFragmentChoosePaymentCardBinding.bind(view);
        } else {
            binding = SdkFragmentChoosePaymentCardBinding.inflate(inflater, container, false);
        }
        recyclerView = binding.paymentCardsRecyclerView;
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_choose_payment_card;
    }

    @Override
    protected void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(cardsAdapter);
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        // Fills addressPresenter, which getPresenterInstance returns to the base class.
        diComponent.inject(this);
    }

    @Override
    protected CardManagementPresenter getPresenterInstance() {
        return addressPresenter;
    }

    @Override
    protected void setPresenterData() {
    }

    @Override
    public void showCards(List<CreditCard> cards) {
        cardsAdapter.setCards(cards);
    }

    /**
     * Brands without a case fall to 0, meaning no icon.
     */
    private static int brandIcon(PaymentCardType paymentCardType) {
        switch (paymentCardType) {
            case VISA:
                return R.drawable.ic_visa;
            case Mastercard:
                return R.drawable.ic_mastercard;
            case Maestro:
                return R.drawable.ic_maestro;
            case DinersClub:
                return R.drawable.ic_diners;
            default:
                // 0 is never a valid resource id, so callers can test for it.
                return 0;
        }
    }

    private class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardHolder> {

        private final List<CreditCard> cards = new ArrayList<>();

        /**
         * Copies into the adapter's own list, so later changes to the caller's list do not reach
         * the rows. Every row redraws, since no diff is made.
         */
        void setCards(List<CreditCard> newCards) {
            cards.clear();
            cards.addAll(newCards);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardHolder(SdkCardPaymentListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            CreditCard creditCard = cards.get(position);
            holder.binding.sdkTvCardNumber.setText(StringUtils.getCreditCardPan(creditCard));
            int icon = brandIcon(creditCard.getBrandType());
            // The else branch clears the image: holders are reused, and a row could otherwise keep
            // the previous card's icon.
            if (icon != 0) {
                holder.binding.sdkIvCardType.setImageResource(icon);
            } else {
                holder.binding.sdkIvCardType.setImageDrawable(null);
            }
            // The listener is replaced on each bind and captures this position's card, so delete
            // targets the card the row currently shows.
            holder.binding.sdkRlDeleteCard.setOnClickListener(v -> addressPresenter.deleteCard(creditCard));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        class CardHolder extends RecyclerView.ViewHolder {
            /**
             * Kept so that binds reach the row's views without lookups.
             */
            final SdkCardPaymentListItemBinding binding;

            CardHolder(SdkCardPaymentListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
