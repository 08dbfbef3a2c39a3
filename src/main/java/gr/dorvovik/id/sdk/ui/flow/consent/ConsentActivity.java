/*
 * Activity shell for ConsentFragment. It reads the boolean extra from its intent and places a new
 * fragment with that flag in the shared fragment container.
 */
package gr.dorvovik.id.sdk.ui.flow.consent;

import android.os.Bundle;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;

/**
 * Hosts the consent step of the sign-in; PARAM_SHOW_POST_CONSENT says whether the final consent
 * screen follows.
 */
public class ConsentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_fragment);
        // A missing extra counts as false.
        boolean showPostConsent = getIntent().getBooleanExtra(ConsentFragment.PARAM_SHOW_POST_CONSENT, false);
        // This runs on every onCreate, including after recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, ConsentFragment.newInstance(showPostConsent))
                .commit();
    }
}
