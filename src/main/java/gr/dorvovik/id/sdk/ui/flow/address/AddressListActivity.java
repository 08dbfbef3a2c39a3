/*
 * Shows AddressListFragment inside the shared single-fragment layout, with no extras or state of
 * its own.
 */
package gr.dorvovik.id.sdk.ui.flow.address;

import android.os.Bundle;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;

/**
 * Hosts the user's address list (AddressService.manageUserAddresses).
 */
public class AddressListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_fragment);
        // This replace runs on every creation, not only the first, so after recreation a new
        // fragment replaces the restored one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new AddressListFragment())
                .commit();
    }
}
