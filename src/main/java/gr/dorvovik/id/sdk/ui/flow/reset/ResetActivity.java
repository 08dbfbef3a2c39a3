/*
 * Puts ResetPasswordFragment into a plain fragment container, passing it a username read from the
 * launching intent. It records the running instance in a static WeakReference and clears that
 * again on destroy.
 */
package gr.dorvovik.id.sdk.ui.flow.reset;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;

/**
 * Hosts the new-password step after a recovery code was accepted. Extras: PARAM_CODE (the
 * recovery token), PARAM_USERNAME, PARAM_MSISDN, and PARAM_MAIL when the recovery went by email.
 * The live instance is kept weakly so that SignIn can close it.
 */
public class ResetActivity extends BaseActivity {

    public static WeakReference<Activity> _activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = new WeakReference<>(this);
        setContentView(R.layout.sdk_activity_fragment);
        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on first creation.
        if (savedInstanceState == null) {
            String username = getIntent().getStringExtra("PARAM_USERNAME");
            // PARAM_MSISDN is the fallback: with only an MSISDN extra, that number becomes the
            // username, and with neither extra the fragment gets null.
            if (username == null) {
                username = getIntent().getStringExtra("PARAM_MSISDN");
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, ResetPasswordFragment.newInstance(username))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points here, so a newer instance that already
        // replaced it keeps its entry.
        if (_activity != null && _activity.get() == this) {
            _activity = null;
        }
        super.onDestroy();
    }
}
