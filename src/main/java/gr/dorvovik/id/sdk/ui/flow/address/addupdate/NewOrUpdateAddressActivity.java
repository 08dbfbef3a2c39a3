/*
 * Reads the address to edit, the list of all the user's addresses and the names of the extra
 * fields from the intent, and hands them to a new NewOrUpdateAddressFragment in the shared
 * container. The fragment later sets this activity's result and finishes it.
 */
package gr.dorvovik.id.sdk.ui.flow.address.addupdate;

import android.os.Bundle;

import java.util.ArrayList;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.models.Address;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;

/**
 * Hosts the address form. Extras: EXTRA_ADDRESS (an address to edit), EXTRA_ALL_ADDRESSES (the
 * user's current addresses), EXTRA_ADDRESS_FIELDS (extra fields to ask for, "bell" and "floor")
 * and REASON_TAG (the caller's request code).
 */
public class NewOrUpdateAddressActivity extends BaseActivity {

    public static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";
    public static final String EXTRA_ALL_ADDRESSES = "EXTRA_ALL_ADDRESSES";
    public static final String EXTRA_ADDRESS_FIELDS = "EXTRA_ADDRESS_FIELDS";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_fragment);
        // The intent is read only on first creation; after recreation the restored fragment keeps
        // its own arguments.
        if (savedInstanceState == null) {
            // A missing extra gives null, and the fragment then saves into a new Address.
            Address address = (Address) getIntent().getSerializableExtra(EXTRA_ADDRESS);
            ArrayList<Address> allAddresses = (ArrayList<Address>) getIntent().getSerializableExtra(EXTRA_ALL_ADDRESSES);
            ArrayList<String> extraFields = getIntent().getStringArrayListExtra(EXTRA_ADDRESS_FIELDS);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, NewOrUpdateAddressFragment.newInstance(address, allAddresses, extraFields))
                    .commit();
        }
    }
}
