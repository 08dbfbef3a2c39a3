/*
 * Activity shell for ConsentLastStepFragment. It takes the serialized User extra from its intent
 * and hands it to a new fragment placed in the shared container.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.os.Bundle;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;

/**
 * Hosts the last consent screen; PARAM_USER carries the user the sign-in hands over, if any.
 */
public class ConsentLastStepActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_fragment);
        // A missing extra gives null, which leads the presenter to close the screen without
        // finishing a login.
        User user = (User) getIntent().getSerializableExtra(ConsentLastStepFragment.PARAM_USER);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ConsentLastStepFragment.newInstance(user))
                .commit();
    }
}
