/*
 * Fragment for the address form. newInstance packs the address, the full list and the extra field
 * names into arguments; onCreate unpacks them, and setPresenterData passes the list and the
 * address to the presenter. Every edit in the main text fields sends a snapshot of the form to the
 * presenter, which answers through setTitle, setButtonTitle, setNextButtonEnabled and bindAddress.
 * Save copies the form onto an Address and submits it. The created, updated, deleted and close
 * callbacks all end in finishWith, which sets the result and closes the hosting activity.
 */
package gr.dorvovik.id.sdk.ui.flow.address.addupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.UpdateCallbackHandler;
import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.models.Address;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.databinding.SdkFragmentAddressAddOrEditBinding;
import gr.dorvovik.id.sdk.ui.base.BaseFragment;
import gr.dorvovik.id.sdk.ui.common.AppTextWatcher;
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView;
import gr.dorvovik.id.sdk.ui.util.JsonUtils;

/**
 * Form for a new address or for editing one. The bell and floor fields show only when the caller
 * asks for them. On success the hosting activity returns RESULT_OK with the saved address as JSON
 * under EXTRA_ADDRESS.
 */
public class NewOrUpdateAddressFragment extends BaseFragment<NewOrUpdateAddressView, NewOrUpdateAddressPresenter> implements NewOrUpdateAddressView {

    /**
     * This key has the same string as the activity's EXTRA_ADDRESS, but here it carries the saved
     * address as a JSON string in the result intent, not a serialized Address.
     */
    public static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";
    private static final String PARAM_ADDRESS = "PARAM_ADDRESS";
    private static final String PARAM_ALL_ADDRESSES = "PARAM_ALL_ADDRESSES";
    private static final String PARAM_EXTRA_FIELDS = "PARAM_EXTRA_FIELDS";

    @Inject
    NewOrUpdateAddressPresenter newOrUpdateAddressPresenter;

    FormLabelTextView place;
    FormLabelTextView addressView;
    FormLabelTextView addressNumView;
    FormLabelTextView region;
    FormLabelTextView postCode;
    FormLabelTextView name;
    FormLabelTextView surname;
    FormLabelTextView comments;
    AppCompatCheckBox primary;
    Button saveAddress;

    /**
     * binding is set in onCreateView, and initUI, saveAddress and bindAddress all read it, so they
     * need onCreateView to have run first.
     */
    private SdkFragmentAddressAddOrEditBinding binding = null;
    /**
     * address is null for a new address; bindAddress replaces it, and saveAddress writes the form
     * into it.
     */
    private Address address;
    private ArrayList<Address> allAddresses;
    private ArrayList<String> extraFields;
    /**
     * titleRes keeps the latest setTitle value, so getToolbarTitle returns it instead of the
     * initial add title.
     */
    private int titleRes = R.string.title_add_address;

    public static NewOrUpdateAddressFragment newInstance(Address address, ArrayList<Address> allAddresses, ArrayList<String> extraFields) {
        NewOrUpdateAddressFragment fragment = new NewOrUpdateAddressFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ADDRESS, address);
        args.putSerializable(PARAM_ALL_ADDRESSES, allAddresses);
        args.putStringArrayList(PARAM_EXTRA_FIELDS, extraFields);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, so the form behaves as a new address with
        // no extra fields.
        if (getArguments() != null) {
            address = (Address) getArguments().getSerializable(PARAM_ADDRESS);
            allAddresses = (ArrayList<Address>) getArguments().getSerializable(PARAM_ALL_ADDRESSES);
            extraFields = getArguments().getStringArrayList(PARAM_EXTRA_FIELDS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class has already inflated getLayoutId's layout, that view is bound rather
        // than inflated a second time.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            binding = SdkFragmentAddressAddOrEditBinding.bind(view);
        } else {
            binding = SdkFragmentAddressAddOrEditBinding.inflate(inflater, container, false);
        }
        place = binding.place;
        addressView = binding.address;
        addressNumView = binding.addressNum;
        region = binding.region;
        postCode = binding.postCode;
        name = binding.name;
        surname = binding.surname;
        comments = binding.comments;
        primary = binding.primary;
        saveAddress = binding.saveAddress;
        saveAddress.setOnClickListener(v -> saveAddress());
        return binding.getRoot();
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }

    @Override
    protected List<? extends View> getDisableOnLoadingViews() {
        // Only the save button and the primary checkbox are returned, so the text fields are not
        // in this list.
        return Arrays.asList(saveAddress, primary);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_address_add_or_edit;
    }

    @Override
    protected int getToolbarTitle() {
        return titleRes;
    }

    @Override
    protected boolean showBack() {
        return true;
    }

    @Override
    protected void initUI() {
        // An extra field is shown only if its exact lowercase name is in the list. For example, a
        // list holding only "floor" shows floor and hides bell. A null or empty list hides both
        // fields.
        boolean withExtraFields = extraFields != null;
        binding.bell.setVisibility(withExtraFields && extraFields.contains("bell") ? View.VISIBLE : View.GONE);
        binding.floor.setVisibility(withExtraFields && extraFields.contains("floor") ? View.VISIBLE : View.GONE);
        AppTextWatcher watcher = new AppTextWatcher() {
            @Override
            protected void onTextChanged(String text) {
                onInputChanged();
            }
        };
        // Comments, bell, floor and the checkbox have no watcher, so editing them sends nothing to
        // the presenter.
        for (FormLabelTextView field : new FormLabelTextView[]{place, addressView, addressNumView, region, postCode, name, surname}) {
            field.addTextChangedListener(watcher);
        }
    }

    private void onInputChanged() {
        // Street and number are joined with one space and trimmed, so "Main St" and "" give "Main
        // St". The country comes from the bound address and is null for a new one. The surname is
        // not sent.
        newOrUpdateAddressPresenter.inputDataChanged(
                (addressView.getText().toString() + " " + addressNumView.getText().toString()).trim(),
                place.getText().toString(), region.getText().toString(), postCode.getText().toString(),
                address == null ? null : address.getCountry(), name.getText().toString());
    }

    @Override
    protected void injectFragment(DIComponent diComponent) {
        diComponent.inject(this);
    }

    @Override
    protected NewOrUpdateAddressPresenter getPresenterInstance() {
        return newOrUpdateAddressPresenter;
    }

    @Override
    protected void setPresenterData() {
        newOrUpdateAddressPresenter.setAllAddresses(allAddresses);
        newOrUpdateAddressPresenter.setAddress(address);
    }

    /**
     * The form's values go onto the bound address, so an edit keeps its id and location.
     */
    void saveAddress() {
        // When editing, the held Address object itself is changed before submit, so the new values
        // stay on it whatever the submission's outcome.
        Address toSave = address == null ? new Address() : address;
        toSave.setStreet(StringUtils.trimToNull(addressView.getText().toString()));
        toSave.setStreetNum(StringUtils.trimToNull(addressNumView.getText().toString()));
        toSave.setCity(StringUtils.trimToNull(place.getText().toString()));
        toSave.setRegion(StringUtils.trimToNull(region.getText().toString()));
        toSave.setZipcode(StringUtils.trimToNull(postCode.getText().toString()));
        // The alias is name and surname joined by a space, so "Ann" and "Lee" give "Ann Lee". A
        // blank surname leaves just the name after trimming.
        toSave.setAddressAlias(StringUtils.trimToNull((name.getText().toString() + " " + surname.getText().toString()).trim()));
        toSave.setComments(StringUtils.trimToNull(comments.getText().toString()));
        // Hidden extra fields are not written, so an edit keeps the bell or floor values the form
        // did not ask for.
        if (binding.bell.getVisibility() == View.VISIBLE) {
            toSave.setDoorBellName(StringUtils.trimToNull(binding.bell.getText().toString()));
        }
        if (binding.floor.getVisibility() == View.VISIBLE) {
            toSave.setFloor(StringUtils.trimToNull(binding.floor.getText().toString()));
        }
        toSave.setPrimary(primary.isChecked());
        newOrUpdateAddressPresenter.submit(toSave);
    }

    @Override
    public void setTitle(int resId) {
        titleRes = resId;
        // The toolbar view may not exist yet; in that case the stored titleRes still reaches
        // getToolbarTitle later.
        TextView toolbarTitle = getToolbarTitleView();
        if (toolbarTitle != null) {
            toolbarTitle.setText(resId);
        }
    }

    @Override
    public void setButtonTitle(int resId) {
        saveAddress.setText(resId);
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        saveAddress.setEnabled(enabled);
    }

    @Override
    public void bindAddress(Address address) {
        // The held address is replaced, so a later save writes into this object.
        this.address = address;
        place.setText(address.getCity());
        addressView.setText(address.getStreet());
        addressNumView.setText(address.getStreetNum());
        region.setText(address.getRegion());
        postCode.setText(address.getZipcode());
        String alias = address.getAddressAlias();
        // The alias is split at the first space, so "Ann Marie Lee" gives name "Ann" and surname
        // "Marie Lee". An alias without a space, or a null alias, goes wholly into name and clears
        // surname.
        int split = alias == null ? -1 : alias.indexOf(' ');
        name.setText(split < 0 ? alias : alias.substring(0, split));
        surname.setText(split < 0 ? null : alias.substring(split + 1));
        comments.setText(address.getComments());
        binding.bell.setText(address.getDoorBellName());
        binding.floor.setText(address.getFloor());
        primary.setChecked(address.isPrimary());
        // The filled form is pushed to the presenter once, so the Next state matches the bound
        // values.
        onInputChanged();
    }

    @Override
    public void closeAddressView() {
        // Closing still reports RESULT_OK, but the result data has no EXTRA_ADDRESS.
        finishWith(null);
    }

    @Override
    public void addressCreated(Address address) {
        finishWith(address);
    }

    @Override
    public void addressUpdated(Address address) {
        finishWith(address);
    }

    @Override
    public void addressDeleted(Address address) {
        // The deletion is announced through UpdateCallbackHandler before the activity finishes,
        // and the result carries no address.
        UpdateCallbackHandler.triggerAddressDelete(address);
        finishWith(null);
    }

    private void finishWith(Address savedAddress) {
        Activity activity = getActivity();
        // A detached fragment has no activity, and then no result is set.
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        if (savedAddress != null) {
            // The address is stored as a JSON string from JsonUtils, so callers must parse it
            // rather than read a Serializable.
            data.putExtra(EXTRA_ADDRESS, JsonUtils.convertJsonObjectToString(savedAddress));
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
